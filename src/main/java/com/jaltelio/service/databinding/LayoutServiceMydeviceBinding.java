/*
 * Binds the my-device section layout: a RecyclerView plus two text views. inflate produces the
 * view tree and forwards its root to bind. bind looks up rv_mydevice, tv_family and tv_item_status
 * in that order, and throws a NullPointerException carrying the first missing resource name
 * instead of returning a partial binding.
 */
package com.jaltelio.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.service.R;

public final class LayoutServiceMydeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final RecyclerView rvMydevice;
  @NonNull
  public final AppCompatTextView tvFamily;
  @NonNull
  public final AppCompatTextView tvItemStatus;

  private LayoutServiceMydeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMydevice, @NonNull AppCompatTextView tvFamily,
      @NonNull AppCompatTextView tvItemStatus) {
    this.rootView = rootView;
    this.rvMydevice = rvMydevice;
    this.tvFamily = tvFamily;
    this.tvItemStatus = tvItemStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceMydeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate and adding the root afterwards means the returned view is the
    // section root that bind expects; a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.layout_service_mydevice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceMydeviceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block at once, so later ids are never searched; if rv_mydevice
    // is absent, the message names it even when the text views are absent too.
    missingId: {
      id = R.id.rv_mydevice;
      RecyclerView rvMydevice = ViewBindings.findChildViewById(rootView, id);
      if (rvMydevice == null) {
        break missingId;
      }

      id = R.id.tv_family;
      AppCompatTextView tvFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvFamily == null) {
        break missingId;
      }

      id = R.id.tv_item_status;
      AppCompatTextView tvItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus == null) {
        break missingId;
      }

      return new LayoutServiceMydeviceBinding((ConstraintLayout) rootView, rvMydevice, tvFamily,
          tvItemStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

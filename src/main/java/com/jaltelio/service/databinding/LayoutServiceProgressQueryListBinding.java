/*
 * Binds the progress query row layout to its device icon and four text views. inflate turns the
 * layout into views and passes the root to bind, which requires all five children. bind looks them
 * up in the order icon, name, status, type one, type two, and stops at the first gap, throwing
 * with that child's resource name. The constructor is private, so every instance comes from bind.
 */
package com.jaltelio.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.service.R;

public final class LayoutServiceProgressQueryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView ivDeviceIcon;
  @NonNull
  public final AppCompatTextView tvName;
  @NonNull
  public final AppCompatTextView tvStatus;
  @NonNull
  public final AppCompatTextView tvTypeOne;
  @NonNull
  public final AppCompatTextView tvTypeTwo;

  private LayoutServiceProgressQueryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDeviceIcon, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvTypeOne,
      @NonNull AppCompatTextView tvTypeTwo) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTypeOne = tvTypeOne;
    this.tvTypeTwo = tvTypeTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceProgressQueryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so bind receives the inflated root,
    // not parent; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_service_progress_query_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceProgressQueryListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the missing child's id for the
    // message.
    missingId: {
      id = R.id.iv_device_icon;
      AppCompatImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type_one;
      AppCompatTextView tvTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOne == null) {
        break missingId;
      }

      id = R.id.tv_type_two;
      AppCompatTextView tvTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTwo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutServiceProgressQueryListBinding((ConstraintLayout) rootView, ivDeviceIcon,
          tvName, tvStatus, tvTypeOne, tvTypeTwo);
    }
    // For a row missing only tv_type_two, the message ends in id/tv_type_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the activity_set_up_visible_devices layout in typed fields. inflate
 * builds the tree and hands it to bind, and bind looks up the four child views by ID and keeps
 * them with the LinearLayout root. Any missing child makes bind throw instead of returning a
 * partly filled object, so every public field is non-null once construction succeeds.
 */
package com.jaltelio.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.common.view.TitleBar;
import com.jaltelio.family.R;

public final class ActivitySetUpVisibleDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ConstraintLayout clAllDevices;
  @NonNull
  public final ImageView ivAllDevices;
  @NonNull
  public final RecyclerView rvVisibleDevices;
  @NonNull
  public final TitleBar tbTitle;

  private ActivitySetUpVisibleDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAllDevices, @NonNull ImageView ivAllDevices,
      @NonNull RecyclerView rvVisibleDevices, @NonNull TitleBar tbTitle) {
    this.rootView = rootView;
    this.clAllDevices = clAllDevices;
    this.ivAllDevices = ivAllDevices;
    this.rvVisibleDevices = rvVisibleDevices;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUpVisibleDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached. The view is added by hand only when attachToParent is true, and bind runs
    // either way.
    View root = inflater.inflate(R.layout.activity_set_up_visible_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUpVisibleDevicesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource ID in id before searching, so a break out of this labeled
    // block leaves id on the first view that was not found. With tb_title absent and the other
    // three present, the message names tb_title.
    missingId: {
      id = R.id.cl_all_devices;
      ConstraintLayout clAllDevices = ViewBindings.findChildViewById(rootView, id);
      if (clAllDevices == null) {
        break missingId;
      }

      id = R.id.iv_all_devices;
      ImageView ivAllDevices = ViewBindings.findChildViewById(rootView, id);
      if (ivAllDevices == null) {
        break missingId;
      }

      id = R.id.rv_visible_devices;
      RecyclerView rvVisibleDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvVisibleDevices == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySetUpVisibleDevicesBinding((LinearLayout) rootView, clAllDevices,
          ivAllDevices, rvVisibleDevices, tbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

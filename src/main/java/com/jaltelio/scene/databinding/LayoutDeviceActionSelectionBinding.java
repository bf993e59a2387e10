/*
 * Binds the layout_device_action_selection layout: a LinearLayout root holding one TextView and
 * one ImageView. inflate creates the views and passes the root to bind. bind finds both children
 * by id and either returns the binding or throws if either child is absent.
 */
package com.jaltelio.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.scene.R;

public final class LayoutDeviceActionSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvActionName;
  @NonNull
  public final ImageView ivActionIcon;

  private LayoutDeviceActionSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvActionName, @NonNull ImageView ivActionIcon) {
    this.rootView = rootView;
    this.tvActionName = tvActionName;
    this.ivActionIcon = ivActionIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceActionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView fails; with false the root is returned
    // unattached.
    View root = inflater.inflate(R.layout.layout_device_action_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceActionSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The text view is looked up first, so when both ids are missing only tv_action_name appears
    // in the exception.
    missingId: {
      id = R.id.tv_action_name;
      TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      id = R.id.iv_action_icon;
      ImageView ivActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActionIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new LayoutDeviceActionSelectionBinding((LinearLayout) rootView, tvActionName,
          ivActionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_home_device_item layout, which shows a device image, a check icon, and name,
 * status and add labels. inflate passes the inflated root to bind, which finds the five children
 * by id and fails fast with the resource name of the first missing one. inflate can be called with
 * a parent and attachToParent false, which produces a detached row view carrying that parent's
 * layout params.
 */
package com.jaltelio.main.databinding;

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

import com.jaltelio.main.R;

public final class LayoutHomeDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView ivDeviceCheck;
  @NonNull
  public final AppCompatImageView ivDeviceImage;
  @NonNull
  public final AppCompatTextView tvDeviceAdd;
  @NonNull
  public final AppCompatTextView tvDeviceName;
  @NonNull
  public final AppCompatTextView tvDeviceStatus;

  private LayoutHomeDeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivDeviceCheck, @NonNull AppCompatImageView ivDeviceImage, @NonNull AppCompatTextView tvDeviceAdd, @NonNull AppCompatTextView tvDeviceName, @NonNull AppCompatTextView tvDeviceStatus) {
    this.rootView = rootView;
    this.ivDeviceCheck = ivDeviceCheck;
    this.ivDeviceImage = ivDeviceImage;
    this.tvDeviceAdd = tvDeviceAdd;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row root itself. The optional addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_home_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block early, skipping the constructor and running the throw with id
    // naming the view that was just sought.
    missingId: {
      id = R.id.iv_device_check;
      // Because the generic lookup is assigned to a typed variable, a view with this id but
      // another class throws ClassCastException instead of being reported missing.
      AppCompatImageView ivDeviceCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceCheck == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      AppCompatImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.tv_device_add;
      AppCompatTextView tvDeviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAdd == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      AppCompatTextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast.
      return new LayoutHomeDeviceItemBinding((ConstraintLayout) rootView, ivDeviceCheck, ivDeviceImage, tvDeviceAdd, tvDeviceName, tvDeviceStatus);
    }
    // For example, without tv_device_status the message ends in id/tv_device_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

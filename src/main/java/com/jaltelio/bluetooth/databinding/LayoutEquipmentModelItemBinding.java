/*
 * Binds the layout_equipment_model_item layout, which holds a device image and a device name, to a
 * typed holder. inflate builds the view tree unattached, adds it to the parent when asked, and
 * passes the root to bind. bind looks up both children and returns the holder, or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.jaltelio.bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.bluetooth.R;

public final class LayoutEquipmentModelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final AppCompatImageView ivDeviceImage;
  @NonNull
  public final AppCompatTextView tvDeviceName;

  private LayoutEquipmentModelItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDeviceImage, @NonNull AppCompatTextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceImage = ivDeviceImage;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEquipmentModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; with true, inflate would return
    // the parent instead.
    View root = inflater.inflate(R.layout.layout_equipment_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEquipmentModelItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the error names the first missing child. For
    // example, if the image is found but the name is not, id still holds tv_device_name when the
    // block breaks.
    missingId: {
      id = R.id.iv_device_image;
      AppCompatImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutEquipmentModelItemBinding((LinearLayout) rootView, ivDeviceImage,
      tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

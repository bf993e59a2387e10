/*
 * Binds the device search row layout to its image view and two text views. inflate creates the
 * view tree and passes its root to bind, which finds each child by id in the order image, name,
 * type. bind returns the binding only when all three exist; otherwise it throws with the resource
 * name of the first absent one.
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

public final class LayoutServiceDeviceSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView ivDeviceImage;
  @NonNull
  public final AppCompatTextView tvDeviceName;
  @NonNull
  public final AppCompatTextView tvDeviceType;

  private LayoutServiceDeviceSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDeviceImage, @NonNull AppCompatTextView tvDeviceName,
      @NonNull AppCompatTextView tvDeviceType) {
    this.rootView = rootView;
    this.ivDeviceImage = ivDeviceImage;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceDeviceSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added, so the binding wraps the inflated root rather
    // than the parent; attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.layout_service_device_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceDeviceSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block while id still holds its value, so the exception
    // below reports it; for example, it names id/tv_device_name when only that text view is
    // absent.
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

      id = R.id.tv_device_type;
      AppCompatTextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      return new LayoutServiceDeviceSearchItemBinding((ConstraintLayout) rootView, ivDeviceImage,
          tvDeviceName, tvDeviceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the my-device list row to its image view and name text. bind looks up tv_device_img and
 * then tv_device_name under the root, and builds the binding only if both are found. The root must
 * be a ConstraintLayout, or the cast in bind throws.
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

public final class LayoutServiceMyDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView tvDeviceImg;
  @NonNull
  public final AppCompatTextView tvDeviceName;

  private LayoutServiceMyDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tvDeviceImg, @NonNull AppCompatTextView tvDeviceName) {
    this.rootView = rootView;
    this.tvDeviceImg = tvDeviceImg;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceMyDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps bind pointed at the row's own
    // root; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_service_my_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceMyDeviceListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it is the id of the lookup that failed.
    int id;
    missingId: {
      id = R.id.tv_device_img;
      AppCompatImageView tvDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceImg == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new LayoutServiceMyDeviceListBinding((ConstraintLayout) rootView, tvDeviceImg,
          tvDeviceName);
    }
    // Reached only after a break; because the image is looked up first, a row lacking both views
    // reports tv_device_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

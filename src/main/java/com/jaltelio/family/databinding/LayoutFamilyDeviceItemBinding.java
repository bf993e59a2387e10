/*
 * Gives typed access to the layout_family_device_item row. inflate creates the view and passes it
 * to bind, which resolves the selection icon and the name text by ID and keeps them with the
 * LinearLayout root. bind either returns a binding with both children set or throws; it never
 * returns a partial one.
 */
package com.jaltelio.family.databinding;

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

import com.jaltelio.family.R;

public final class LayoutFamilyDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivDeviceSelect;
  @NonNull
  public final TextView tvDeviceName;

  private LayoutFamilyDeviceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceSelect, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceSelect = ivDeviceSelect;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFamilyDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for its layout params but is not attached; attaching
    // happens only on the attachToParent branch.
    View root = inflater.inflate(R.layout.layout_family_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFamilyDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, iv_device_select and then tv_device_name, and id always holds the
    // ID just searched, so the exception reports the first missing child.
    missingId: {
      id = R.id.iv_device_select;
      ImageView ivDeviceSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceSelect == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutFamilyDeviceItemBinding((LinearLayout) rootView, ivDeviceSelect,
          tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

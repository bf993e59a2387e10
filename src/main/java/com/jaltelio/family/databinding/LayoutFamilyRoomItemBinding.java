/*
 * Holds the views of the layout_family_room_item row: two icons with delete and drag IDs, and two
 * text views for the room name and device count. inflate creates the row and hands it to bind,
 * which looks up all four children by ID in a fixed order. bind wraps them with the LinearLayout
 * root and throws on the first one it cannot find.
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

public final class LayoutFamilyRoomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivRoomDelete;
  @NonNull
  public final ImageView ivRoomDrag;
  @NonNull
  public final TextView tvRoomDeviceCount;
  @NonNull
  public final TextView tvRoomName;

  private LayoutFamilyRoomItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRoomDelete, @NonNull ImageView ivRoomDrag,
      @NonNull TextView tvRoomDeviceCount, @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.ivRoomDelete = ivRoomDelete;
    this.ivRoomDrag = ivRoomDrag;
    this.tvRoomDeviceCount = tvRoomDeviceCount;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFamilyRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the row layout params from parent without
    // adding it; addView follows only if attachToParent asks for it.
    View root = inflater.inflate(R.layout.layout_family_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFamilyRoomItemBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in this order: delete icon, drag icon, device count, then name. A break
    // from any of them skips the constructor, so no binding with a null field is ever built.
    missingId: {
      id = R.id.iv_room_delete;
      ImageView ivRoomDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomDelete == null) {
        break missingId;
      }

      id = R.id.iv_room_drag;
      ImageView ivRoomDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomDrag == null) {
        break missingId;
      }

      id = R.id.tv_room_device_count;
      TextView tvRoomDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      return new LayoutFamilyRoomItemBinding((LinearLayout) rootView, ivRoomDelete, ivRoomDrag,
          tvRoomDeviceCount, tvRoomName);
    }
    // getResourceName turns the failing integer ID into its resource name, so the exception names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the device success layout to seven typed child views under a ConstraintLayout root.
 * inflate creates the tree from R.layout.activity_device_success and passes the root to bind, and
 * bind can also be called directly on an existing root. bind checks each required ID in a fixed
 * order and throws at the first one not found, so a holder exists only when every field is
 * non-null. The private constructor makes bind the single source of instances, and getRoot returns
 * the root layout.
 */
package com.jaltelio.bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.base.weights.ClearEditText;
import com.jaltelio.bluetooth.R;
import com.jaltelio.common.view.TitleBar;

/**
 * Fields are final public references, read directly by callers; none is reassigned after
 * construction.
 */
public final class ActivityDeviceSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clLayoutDeviceName;

  @NonNull
  public final ClearEditText etDeviceName;

  @NonNull
  public final RecyclerView rvSelectRoom;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final AppCompatTextView tvDeviceTopHint;

  @NonNull
  public final AppCompatTextView tvItemComplete;

  @NonNull
  public final AppCompatTextView tvRoomTopHint;

  private ActivityDeviceSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clLayoutDeviceName, @NonNull ClearEditText etDeviceName,
      @NonNull RecyclerView rvSelectRoom, @NonNull TitleBar tbTitle,
      @NonNull AppCompatTextView tvDeviceTopHint, @NonNull AppCompatTextView tvItemComplete,
      @NonNull AppCompatTextView tvRoomTopHint) {
    this.rootView = rootView;
    this.clLayoutDeviceName = clLayoutDeviceName;
    this.etDeviceName = etDeviceName;
    this.rvSelectRoom = rvSelectRoom;
    this.tbTitle = tbTitle;
    this.tvDeviceTopHint = tvDeviceTopHint;
    this.tvItemComplete = tvItemComplete;
    this.tvRoomTopHint = tvRoomTopHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment.
   */
  @NonNull
  public static ActivityDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, as the root is added to it with addView after
   * inflation.
   */
  @NonNull
  public static ActivityDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the new root that bind needs rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_device_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSuccessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // The labelled block ends early on the first null lookup, with id left at that view's ID; if
    // rv_select_room were absent, cl_layout_device_name and et_device_name would already be found
    // and the thrown message would name rv_select_room.
    missingId: {
      id = R.id.cl_layout_device_name;
      LinearLayout clLayoutDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (clLayoutDeviceName == null) {
        break missingId;
      }

      id = R.id.et_device_name;
      ClearEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.rv_select_room;
      RecyclerView rvSelectRoom = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectRoom == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_top_hint;
      AppCompatTextView tvDeviceTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTopHint == null) {
        break missingId;
      }

      id = R.id.tv_item_complete;
      AppCompatTextView tvItemComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvItemComplete == null) {
        break missingId;
      }

      id = R.id.tv_room_top_hint;
      AppCompatTextView tvRoomTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTopHint == null) {
        break missingId;
      }

      // All seven views exist here; casting the root to ConstraintLayout fails with
      // ClassCastException if the layout's root is another type.
      return new ActivityDeviceSuccessBinding((ConstraintLayout) rootView, clLayoutDeviceName,
          etDeviceName, rvSelectRoom, tbTitle, tvDeviceTopHint, tvItemComplete, tvRoomTopHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

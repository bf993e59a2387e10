/*
 * Binds the equipment model list layout to three typed child views under a ConstraintLayout root.
 * inflate builds the tree from R.layout.activity_equipment_model_list and passes the root to bind,
 * which looks up the three IDs in order and builds the holder only when all are found. Because the
 * constructor is private, every instance has non-null fields, and getRoot returns the root.
 */
package com.jaltelio.bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.bluetooth.R;
import com.jaltelio.common.view.TitleBar;

public final class ActivityEquipmentModelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final RecyclerView rvDevicesList;

  @NonNull
  public final TitleBar tbTitle;

  private ActivityEquipmentModelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEmptyLayout, @NonNull RecyclerView rvDevicesList,
      @NonNull TitleBar tbTitle) {
    this.rootView = rootView;
    this.llEmptyLayout = llEmptyLayout;
    this.rvDevicesList = rvDevicesList;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentModelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, which receives the root through addView.
   */
  @NonNull
  public static ActivityEquipmentModelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root, not the parent.
    View root = inflater.inflate(R.layout.activity_equipment_model_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentModelListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // On a break, id is the first ID not found; with ll_empty_layout found but rv_devices_list
    // absent, id ends as R.id.rv_devices_list and that name is thrown.
    missingId: {
      id = R.id.ll_empty_layout;
      LinearLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLayout == null) {
        break missingId;
      }

      id = R.id.rv_devices_list;
      RecyclerView rvDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (rvDevicesList == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root is cast to ConstraintLayout.
      return new ActivityEquipmentModelListBinding((ConstraintLayout) rootView, llEmptyLayout,
          rvDevicesList, tbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the device search layout, whose root is a LinearLayout, to seven typed child views.
 * inflate builds the tree from R.layout.activity_device_search and delegates to bind, which looks
 * up each child by ID and constructs the holder only once all are present; callers with an
 * existing root may call bind themselves. Instances come only from bind because the constructor is
 * private, so no public field is ever null, and getRoot hands back the LinearLayout root.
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

/**
 * Immutable holder: the references are fixed at construction and describe one inflated tree.
 */
public final class ActivityDeviceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHistoryLayout;

  @NonNull
  public final LinearLayout clLayoutDeviceName;

  @NonNull
  public final ClearEditText etDeviceName;

  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final AppCompatTextView tvItemCancel;

  @NonNull
  public final AppCompatTextView tvItemClearTheHistory;

  private ActivityDeviceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHistoryLayout, @NonNull LinearLayout clLayoutDeviceName,
      @NonNull ClearEditText etDeviceName, @NonNull LinearLayout llEmptyLayout,
      @NonNull RecyclerView rvDevices, @NonNull AppCompatTextView tvItemCancel,
      @NonNull AppCompatTextView tvItemClearTheHistory) {
    this.rootView = rootView;
    this.clHistoryLayout = clHistoryLayout;
    this.clLayoutDeviceName = clLayoutDeviceName;
    this.etDeviceName = etDeviceName;
    this.llEmptyLayout = llEmptyLayout;
    this.rvDevices = rvDevices;
    this.tvItemCancel = tvItemCancel;
    this.tvItemClearTheHistory = tvItemClearTheHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, by delegating with null and false.
   */
  @NonNull
  public static ActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, because the view is added to it by
   * addView.
   */
  @NonNull
  public static ActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the inflated root instead of the parent;
    // attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_device_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // After a break, id holds the first ID not found; with cl_history_layout and
    // cl_layout_device_name present but et_device_name absent, id ends as R.id.et_device_name and
    // that name goes into the exception.
    missingId: {
      id = R.id.cl_history_layout;
      ConstraintLayout clHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (clHistoryLayout == null) {
        break missingId;
      }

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

      id = R.id.ll_empty_layout;
      LinearLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLayout == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tv_item_cancel;
      AppCompatTextView tvItemCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCancel == null) {
        break missingId;
      }

      id = R.id.tv_item_clear_the_history;
      AppCompatTextView tvItemClearTheHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvItemClearTheHistory == null) {
        break missingId;
      }

      // Only reached when all seven views were found; the root must be a LinearLayout for the cast
      // to succeed.
      return new ActivityDeviceSearchBinding((LinearLayout) rootView, clHistoryLayout,
          clLayoutDeviceName, etDeviceName, llEmptyLayout, rvDevices, tvItemCancel,
          tvItemClearTheHistory);
    }
    // The resource name, not the bare integer, is put in the message so the absent view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

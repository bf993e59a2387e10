/*
 * Binds the activity_service_device_search layout, whose root is a LinearLayout. It exposes a
 * history container, an edit text, a device RecyclerView and two text views as final fields.
 * inflate inflates without attaching, optionally attaches, then delegates to bind; bind also
 * accepts a root inflated by other code. Construction goes through bind only, which fails fast on
 * the first child it cannot find.
 */
package com.jaltelio.service.databinding;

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
import com.jaltelio.service.R;

public final class ActivityServiceDeviceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHistoryLayout;

  /**
   * Typed LinearLayout; a view of another class under cl_layout_device_name makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout clLayoutDeviceName;

  @NonNull
  public final ClearEditText etDeviceName;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final AppCompatTextView tvItemCancel;

  @NonNull
  public final AppCompatTextView tvItemClearTheHistory;

  private ActivityServiceDeviceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHistoryLayout, @NonNull LinearLayout clLayoutDeviceName,
      @NonNull ClearEditText etDeviceName, @NonNull RecyclerView rvDevices,
      @NonNull AppCompatTextView tvItemCancel, @NonNull AppCompatTextView tvItemClearTheHistory) {
    this.rootView = rootView;
    this.clHistoryLayout = clHistoryLayout;
    this.clLayoutDeviceName = clLayoutDeviceName;
    this.etDeviceName = etDeviceName;
    this.rvDevices = rvDevices;
    this.tvItemCancel = tvItemCancel;
    this.tvItemClearTheHistory = tvItemClearTheHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceDeviceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent, so the layout_ attributes on the root element are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent still lets the inflater build layout params, while the add itself is done by
    // addView below; bind then runs on the attached root.
    View root = inflater.inflate(R.layout.activity_service_device_search, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceDeviceSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Six lookups run in alphabetical ID order. The label lets any failed check skip construction
    // and fall through to the error path.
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

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ActivityServiceDeviceSearchBinding((LinearLayout) rootView, clHistoryLayout,
          clLayoutDeviceName, etDeviceName, rvDevices, tvItemCancel, tvItemClearTheHistory);
    }
    // For example, an absent tv_item_cancel leaves id at R.id.tv_item_cancel, and getResourceName
    // turns it into a package:id/tv_item_cancel name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds activity_device_communication to typed fields. inflate creates the layout and hands its
 * root to bind. bind looks up each required id among the root's descendants and builds the binding
 * only if every lookup succeeds. The first missing id leaves the labeled block early and becomes a
 * NullPointerException that names that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.bluetooth.R;
import com.jaltelio.common.view.TitleBar;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ActivityDeviceCommunicationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the layout root to ConstraintLayout, so the layout's top view
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * Each public field is set once in the constructor from the view found under the matching
   * snake_case id; for example, ivBleConnectStart comes from iv_ble_connect_start.
   */
  @NonNull
  public final AppCompatImageView ivBleConnectStart;
  @NonNull
  public final AppCompatImageView ivBleConnectStart2;
  @NonNull
  public final AppCompatImageView ivBluetoothDeviceErrorHint;
  @NonNull
  public final AppCompatImageView ivDeviceBindingStart;
  @NonNull
  public final AppCompatImageView ivDeviceNetworkingStart;
  @NonNull
  public final AppCompatImageView ivDeviceNetworkingStart2;
  @NonNull
  public final LinearLayout llBleLayout;
  @NonNull
  public final LinearLayout llDeviceBindingLayout;
  @NonNull
  public final LinearLayout llDeviceNetworkingLayout;
  @NonNull
  public final LinearLayout llErrorLayout;
  @NonNull
  public final LinearLayout llErrorLayout4;
  @NonNull
  public final LinearLayout llErrorLayout5;
  /**
   * Its type comes from the circular progress bar library, so the layout must use that class under
   * pb_progress_bar.
   */
  @NonNull
  public final CircularProgressBar pbProgressBar;
  /**
   * The project's own TitleBar view, looked up under tb_title.
   */
  @NonNull
  public final TitleBar tbTitle;
  @NonNull
  public final AppCompatTextView tvErrorContent1;
  @NonNull
  public final AppCompatTextView tvErrorContent2;
  @NonNull
  public final AppCompatTextView tvErrorContent3;
  @NonNull
  public final AppCompatTextView tvErrorContent4;
  @NonNull
  public final AppCompatTextView tvErrorContent5;
  @NonNull
  public final AppCompatTextView tvErrorTitle;
  @NonNull
  public final AppCompatTextView tvItemBleRetry;
  @NonNull
  public final AppCompatTextView tvItemOpenBle;

  /**
   * The constructor is private, so bind is the only way to create a binding, and every field is
   * non-null by the time it exists.
   */
  private ActivityDeviceCommunicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBleConnectStart,
      @NonNull AppCompatImageView ivBleConnectStart2,
      @NonNull AppCompatImageView ivBluetoothDeviceErrorHint,
      @NonNull AppCompatImageView ivDeviceBindingStart,
      @NonNull AppCompatImageView ivDeviceNetworkingStart,
      @NonNull AppCompatImageView ivDeviceNetworkingStart2, @NonNull LinearLayout llBleLayout,
      @NonNull LinearLayout llDeviceBindingLayout, @NonNull LinearLayout llDeviceNetworkingLayout,
      @NonNull LinearLayout llErrorLayout, @NonNull LinearLayout llErrorLayout4,
      @NonNull LinearLayout llErrorLayout5, @NonNull CircularProgressBar pbProgressBar,
      @NonNull TitleBar tbTitle, @NonNull AppCompatTextView tvErrorContent1,
      @NonNull AppCompatTextView tvErrorContent2, @NonNull AppCompatTextView tvErrorContent3,
      @NonNull AppCompatTextView tvErrorContent4, @NonNull AppCompatTextView tvErrorContent5,
      @NonNull AppCompatTextView tvErrorTitle, @NonNull AppCompatTextView tvItemBleRetry,
      @NonNull AppCompatTextView tvItemOpenBle) {
    this.rootView = rootView;
    this.ivBleConnectStart = ivBleConnectStart;
    this.ivBleConnectStart2 = ivBleConnectStart2;
    this.ivBluetoothDeviceErrorHint = ivBluetoothDeviceErrorHint;
    this.ivDeviceBindingStart = ivDeviceBindingStart;
    this.ivDeviceNetworkingStart = ivDeviceNetworkingStart;
    this.ivDeviceNetworkingStart2 = ivDeviceNetworkingStart2;
    this.llBleLayout = llBleLayout;
    this.llDeviceBindingLayout = llDeviceBindingLayout;
    this.llDeviceNetworkingLayout = llDeviceNetworkingLayout;
    this.llErrorLayout = llErrorLayout;
    this.llErrorLayout4 = llErrorLayout4;
    this.llErrorLayout5 = llErrorLayout5;
    this.pbProgressBar = pbProgressBar;
    this.tbTitle = tbTitle;
    this.tvErrorContent1 = tvErrorContent1;
    this.tvErrorContent2 = tvErrorContent2;
    this.tvErrorContent3 = tvErrorContent3;
    this.tvErrorContent4 = tvErrorContent4;
    this.tvErrorContent5 = tvErrorContent5;
    this.tvErrorTitle = tvErrorTitle;
    this.tvItemBleRetry = tvItemBleRetry;
    this.tvItemOpenBle = tvItemOpenBle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the call returns the layout's own root rather
    // than the parent. When attachToParent is true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_device_communication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCommunicationBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    // Any break from this labeled block skips the return and falls through to the exception below.
    missingId: {
      id = R.id.iv_ble_connect_start;
      // findChildViewById searches the root's descendants. The result is cast to the declared
      // type, so a view of another class under this id throws ClassCastException.
      AppCompatImageView ivBleConnectStart = ViewBindings.findChildViewById(rootView, id);
      if (ivBleConnectStart == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first missing id, so ids after it are never
      // checked.
      id = R.id.iv_ble_connect_start2;
      AppCompatImageView ivBleConnectStart2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBleConnectStart2 == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth_device_error_hint;
      AppCompatImageView ivBluetoothDeviceErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetoothDeviceErrorHint == null) {
        break missingId;
      }

      id = R.id.iv_device_binding_start;
      AppCompatImageView ivDeviceBindingStart = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceBindingStart == null) {
        break missingId;
      }

      id = R.id.iv_device_networking_start;
      AppCompatImageView ivDeviceNetworkingStart = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceNetworkingStart == null) {
        break missingId;
      }

      id = R.id.iv_device_networking_start2;
      AppCompatImageView ivDeviceNetworkingStart2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceNetworkingStart2 == null) {
        break missingId;
      }

      id = R.id.ll_ble_layout;
      LinearLayout llBleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBleLayout == null) {
        break missingId;
      }

      id = R.id.ll_device_binding_layout;
      LinearLayout llDeviceBindingLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceBindingLayout == null) {
        break missingId;
      }

      id = R.id.ll_device_networking_layout;
      LinearLayout llDeviceNetworkingLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceNetworkingLayout == null) {
        break missingId;
      }

      id = R.id.ll_error_layout;
      LinearLayout llErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (llErrorLayout == null) {
        break missingId;
      }

      id = R.id.ll_error_layout4;
      LinearLayout llErrorLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (llErrorLayout4 == null) {
        break missingId;
      }

      id = R.id.ll_error_layout5;
      LinearLayout llErrorLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (llErrorLayout5 == null) {
        break missingId;
      }

      id = R.id.pb_progress_bar;
      CircularProgressBar pbProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressBar == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_content1;
      AppCompatTextView tvErrorContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent1 == null) {
        break missingId;
      }

      id = R.id.tv_error_content2;
      AppCompatTextView tvErrorContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent2 == null) {
        break missingId;
      }

      id = R.id.tv_error_content3;
      AppCompatTextView tvErrorContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent3 == null) {
        break missingId;
      }

      id = R.id.tv_error_content4;
      AppCompatTextView tvErrorContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent4 == null) {
        break missingId;
      }

      id = R.id.tv_error_content5;
      AppCompatTextView tvErrorContent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent5 == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      AppCompatTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_ble_retry;
      AppCompatTextView tvItemBleRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBleRetry == null) {
        break missingId;
      }

      id = R.id.tv_item_open_ble;
      AppCompatTextView tvItemOpenBle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOpenBle == null) {
        break missingId;
      }

      // Reached only when all 22 lookups have found their views.
      return new ActivityDeviceCommunicationBinding((ConstraintLayout) rootView, ivBleConnectStart,
      ivBleConnectStart2, ivBluetoothDeviceErrorHint, ivDeviceBindingStart,
      ivDeviceNetworkingStart, ivDeviceNetworkingStart2, llBleLayout, llDeviceBindingLayout,
      llDeviceNetworkingLayout, llErrorLayout, llErrorLayout4, llErrorLayout5, pbProgressBar,
      tbTitle, tvErrorContent1, tvErrorContent2, tvErrorContent3, tvErrorContent4, tvErrorContent5,
      tvErrorTitle, tvItemBleRetry, tvItemOpenBle);
    }
    // getResourceName gives the id in the form package:id/entry, for example ending in
    // id/tv_item_open_ble.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, so a renamed or deleted id in the layout can be found
    // from the crash alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

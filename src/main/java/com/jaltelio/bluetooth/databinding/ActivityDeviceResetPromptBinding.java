/*
 * Binds the device reset prompt layout to typed view fields. Either inflate overload builds the
 * tree from R.layout.activity_device_reset_prompt and passes its root to bind, and a caller that
 * already holds an inflated root can call bind directly. bind resolves ten child views by ID and
 * builds the holder only when all of them are found, so every public field is non-null. The
 * constructor is private, which leaves bind as the only way to get an instance, and getRoot
 * returns the ConstraintLayout root.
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

/**
 * Each field is final and set once in the constructor, so a holder stays tied to the single view
 * tree it was bound to; binding a new tree means calling bind again.
 */
public final class ActivityDeviceResetPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDataLayout;

  @NonNull
  public final ConstraintLayout clDeviceImageLayout;

  @NonNull
  public final AppCompatImageView ivBluetoothIcon;

  @NonNull
  public final AppCompatImageView ivDeviceImage;

  @NonNull
  public final LinearLayout llBleLayout;

  @NonNull
  public final LinearLayout llContentHintLayout;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final AppCompatTextView tvDeviceResetTopHint;

  @NonNull
  public final AppCompatTextView tvItemOpenBle;

  @NonNull
  public final AppCompatTextView tvScanDevice;

  private ActivityDeviceResetPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDataLayout, @NonNull ConstraintLayout clDeviceImageLayout,
      @NonNull AppCompatImageView ivBluetoothIcon, @NonNull AppCompatImageView ivDeviceImage,
      @NonNull LinearLayout llBleLayout, @NonNull LinearLayout llContentHintLayout,
      @NonNull TitleBar tbTitle, @NonNull AppCompatTextView tvDeviceResetTopHint,
      @NonNull AppCompatTextView tvItemOpenBle, @NonNull AppCompatTextView tvScanDevice) {
    this.rootView = rootView;
    this.clDataLayout = clDataLayout;
    this.clDeviceImageLayout = clDeviceImageLayout;
    this.ivBluetoothIcon = ivBluetoothIcon;
    this.ivDeviceImage = ivDeviceImage;
    this.llBleLayout = llBleLayout;
    this.llContentHintLayout = llContentHintLayout;
    this.tbTitle = tbTitle;
    this.tvDeviceResetTopHint = tvDeviceResetTopHint;
    this.tvItemOpenBle = tvItemOpenBle;
    this.tvScanDevice = tvScanDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a root with no parent: with a null parent the inflater has no parent to build
   * layout params from, and nothing is attached.
   */
  @NonNull
  public static ActivityDeviceResetPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityDeviceResetPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because LayoutInflater returns the parent rather than the
    // new view when it attaches, and bind needs the new root; parent is still passed so the root
    // gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_device_reset_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceResetPromptBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // id keeps the last ID tried, so after a break it names the absent view; for example, if
    // cl_data_layout and cl_device_image_layout are found but iv_bluetooth_icon is not, the block
    // is left with id set to R.id.iv_bluetooth_icon.
    missingId: {
      id = R.id.cl_data_layout;
      // findChildViewById searches the views below rootView, not rootView itself, so the root's
      // own ID never satisfies a lookup.
      ConstraintLayout clDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (clDataLayout == null) {
        break missingId;
      }

      id = R.id.cl_device_image_layout;
      ConstraintLayout clDeviceImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceImageLayout == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth_icon;
      AppCompatImageView ivBluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetoothIcon == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      AppCompatImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.ll_ble_layout;
      LinearLayout llBleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBleLayout == null) {
        break missingId;
      }

      id = R.id.ll_content_hint_layout;
      LinearLayout llContentHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentHintLayout == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_reset_top_hint;
      AppCompatTextView tvDeviceResetTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceResetTopHint == null) {
        break missingId;
      }

      id = R.id.tv_item_open_ble;
      AppCompatTextView tvItemOpenBle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOpenBle == null) {
        break missingId;
      }

      id = R.id.tv_scan_device;
      AppCompatTextView tvScanDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDevice == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityDeviceResetPromptBinding((ConstraintLayout) rootView, clDataLayout,
          clDeviceImageLayout, ivBluetoothIcon, ivDeviceImage, llBleLayout, llContentHintLayout,
          tbTitle, tvDeviceResetTopHint, tvItemOpenBle, tvScanDevice);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the device Wi-Fi selection layout to fourteen typed child views under a ConstraintLayout
 * root. inflate builds the tree from R.layout.activity_device_wifi_select and hands its root to
 * bind, which can also be called directly with an existing root. bind resolves each required ID in
 * a fixed order and stops at the first one not found, throwing with its resource name. Only when
 * all fourteen are found does it construct the holder, so no public field is null. The constructor
 * is private, and getRoot returns the root layout.
 */
package com.jaltelio.bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.base.weights.ClearEditText;
import com.jaltelio.bluetooth.R;
import com.jaltelio.common.view.TitleBar;

/**
 * Holds final references to one inflated tree; the declared field types, including plain TextView
 * and View entries, are what callers receive without further casts.
 */
public final class ActivityDeviceWifiSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLayoutSelectWifiname;

  @NonNull
  public final ConstraintLayout clLayoutSelectWifipassword;

  @NonNull
  public final ClearEditText etWifipassword;

  @NonNull
  public final AppCompatImageView ivItemCheckWifipassword;

  @NonNull
  public final LinearLayout llSelectWifiErrorHint;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final AppCompatTextView tvDeviceWifiTopHint;

  @NonNull
  public final AppCompatTextView tvDeviceWifiTopHint2;

  @NonNull
  public final AppCompatTextView tvItemLastStep;

  @NonNull
  public final AppCompatTextView tvItemNext;

  @NonNull
  public final TextView tvItemSelectWifiname;

  @NonNull
  public final AppCompatTextView tvWifiname;

  /**
   * Typed as plain View, so whatever view carries this ID is accepted, as for viewLine2 below.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private ActivityDeviceWifiSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayoutSelectWifiname,
      @NonNull ConstraintLayout clLayoutSelectWifipassword, @NonNull ClearEditText etWifipassword,
      @NonNull AppCompatImageView ivItemCheckWifipassword,
      @NonNull LinearLayout llSelectWifiErrorHint, @NonNull TitleBar tbTitle,
      @NonNull AppCompatTextView tvDeviceWifiTopHint,
      @NonNull AppCompatTextView tvDeviceWifiTopHint2, @NonNull AppCompatTextView tvItemLastStep,
      @NonNull AppCompatTextView tvItemNext, @NonNull TextView tvItemSelectWifiname,
      @NonNull AppCompatTextView tvWifiname, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.clLayoutSelectWifiname = clLayoutSelectWifiname;
    this.clLayoutSelectWifipassword = clLayoutSelectWifipassword;
    this.etWifipassword = etWifipassword;
    this.ivItemCheckWifipassword = ivItemCheckWifipassword;
    this.llSelectWifiErrorHint = llSelectWifiErrorHint;
    this.tbTitle = tbTitle;
    this.tvDeviceWifiTopHint = tvDeviceWifiTopHint;
    this.tvDeviceWifiTopHint2 = tvDeviceWifiTopHint2;
    this.tvItemLastStep = tvItemLastStep;
    this.tvItemNext = tvItemNext;
    this.tvItemSelectWifiname = tvItemSelectWifiname;
    this.tvWifiname = tvWifiname;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, giving a detached root with no parent-derived layout
   * params.
   */
  @NonNull
  public static ActivityDeviceWifiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is invoked on it.
   */
  @NonNull
  public static ActivityDeviceWifiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the new root rather than the parent,
    // which bind requires; parent still informs the root's layout params.
    View root = inflater.inflate(R.layout.activity_device_wifi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWifiSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // id tracks the ID under test so that after a break it names the absent view; for instance, if
    // the first five lookups succeed and tb_title is absent, id is R.id.tb_title when the block is
    // left.
    missingId: {
      id = R.id.cl_layout_select_wifiname;
      // The generic result of findChildViewById is cast at this assignment, so a view with the
      // right ID but an incompatible class raises ClassCastException instead of breaking out.
      ConstraintLayout clLayoutSelectWifiname = ViewBindings.findChildViewById(rootView, id);
      if (clLayoutSelectWifiname == null) {
        break missingId;
      }

      id = R.id.cl_layout_select_wifipassword;
      ConstraintLayout clLayoutSelectWifipassword = ViewBindings.findChildViewById(rootView, id);
      if (clLayoutSelectWifipassword == null) {
        break missingId;
      }

      id = R.id.et_wifipassword;
      ClearEditText etWifipassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifipassword == null) {
        break missingId;
      }

      id = R.id.iv_item_check_wifipassword;
      AppCompatImageView ivItemCheckWifipassword = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCheckWifipassword == null) {
        break missingId;
      }

      id = R.id.ll_select_wifi_error_hint;
      LinearLayout llSelectWifiErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (llSelectWifiErrorHint == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_wifi_top_hint;
      AppCompatTextView tvDeviceWifiTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceWifiTopHint == null) {
        break missingId;
      }

      id = R.id.tv_device_wifi_top_hint2;
      AppCompatTextView tvDeviceWifiTopHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceWifiTopHint2 == null) {
        break missingId;
      }

      id = R.id.tv_item_last_step;
      AppCompatTextView tvItemLastStep = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLastStep == null) {
        break missingId;
      }

      id = R.id.tv_item_next;
      AppCompatTextView tvItemNext = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNext == null) {
        break missingId;
      }

      id = R.id.tv_item_select_wifiname;
      // Declared as TextView, so any TextView subclass with this ID is accepted.
      TextView tvItemSelectWifiname = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectWifiname == null) {
        break missingId;
      }

      id = R.id.tv_wifiname;
      AppCompatTextView tvWifiname = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiname == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root must be a ConstraintLayout for
      // this cast.
      return new ActivityDeviceWifiSelectBinding((ConstraintLayout) rootView,
          clLayoutSelectWifiname, clLayoutSelectWifipassword, etWifipassword,
          ivItemCheckWifipassword, llSelectWifiErrorHint, tbTitle, tvDeviceWifiTopHint,
          tvDeviceWifiTopHint2, tvItemLastStep, tvItemNext, tvItemSelectWifiname, tvWifiname,
          viewLine1, viewLine2);
    }
    // Converts the stored ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view fails here at bind time with NullPointerException, rather
    // than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

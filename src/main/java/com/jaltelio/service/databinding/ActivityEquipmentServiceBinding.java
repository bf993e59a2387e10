/*
 * Binds the activity_equipment_service layout: after inflation, bind locates nine child views and
 * stores each in a public final field. These include the title bar, a nested scroll view, a
 * recycler view, an image view, and several ConstraintLayout and text views. inflate with only an
 * inflater creates a detached root; the three-argument form can also attach it to a parent before
 * binding it. A missing or wrongly typed child stops construction, so a binding object never
 * carries partial state.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.common.view.TitleBar;
import com.jaltelio.service.R;

public final class ActivityEquipmentServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemImmediateRepair;

  @NonNull
  public final ConstraintLayout clItemSpecification;

  @NonNull
  public final ConstraintLayout clOneLayout;

  @NonNull
  public final AppCompatImageView ivDeviceIcon;

  @NonNull
  public final NestedScrollView nsScroll;

  @NonNull
  public final RecyclerView rvConsumable;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final AppCompatTextView tvConsumable;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityEquipmentServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemImmediateRepair,
      @NonNull ConstraintLayout clItemSpecification, @NonNull ConstraintLayout clOneLayout,
      @NonNull AppCompatImageView ivDeviceIcon, @NonNull NestedScrollView nsScroll,
      @NonNull RecyclerView rvConsumable, @NonNull TitleBar tbTitle,
      @NonNull AppCompatTextView tvConsumable, @NonNull AppCompatTextView tvDeviceName) {
    this.rootView = rootView;
    this.clItemImmediateRepair = clItemImmediateRepair;
    this.clItemSpecification = clItemSpecification;
    this.clOneLayout = clOneLayout;
    this.ivDeviceIcon = ivDeviceIcon;
    this.nsScroll = nsScroll;
    this.rvConsumable = rvConsumable;
    this.tbTitle = tbTitle;
    this.tvConsumable = tvConsumable;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached and without
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; if attachment is asked for, addView does it next, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_equipment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentServiceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in alphabetical order of the ID names. So if both iv_device_icon and tb_title
    // are absent, the error names iv_device_icon.
    missingId: {
      id = R.id.cl_item_immediate_repair;
      // findChildViewById searches the descendants of rootView. A found view whose class differs
      // from the declared type fails the implicit cast with ClassCastException.
      ConstraintLayout clItemImmediateRepair = ViewBindings.findChildViewById(rootView, id);
      if (clItemImmediateRepair == null) {
        break missingId;
      }

      id = R.id.cl_item_specification;
      ConstraintLayout clItemSpecification = ViewBindings.findChildViewById(rootView, id);
      if (clItemSpecification == null) {
        break missingId;
      }

      id = R.id.cl_one_layout;
      ConstraintLayout clOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (clOneLayout == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      AppCompatImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ns_scroll;
      NestedScrollView nsScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsScroll == null) {
        break missingId;
      }

      id = R.id.rv_consumable;
      RecyclerView rvConsumable = ViewBindings.findChildViewById(rootView, id);
      if (rvConsumable == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_consumable;
      AppCompatTextView tvConsumable = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumable == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // after all nine lookups succeeded.
      return new ActivityEquipmentServiceBinding((ConstraintLayout) rootView, clItemImmediateRepair,
          clItemSpecification, clOneLayout, ivDeviceIcon, nsScroll, rvConsumable, tbTitle,
          tvConsumable, tvDeviceName);
    }
    // Reached only via break; id then holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

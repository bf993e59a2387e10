/*
 * Ties the invite-family layout to typed fields. inflate builds the layout and passes its root to
 * bind, which finds eight required child views by id and keeps them. The lookups run in a fixed
 * order, and the first id with no view ends the search with a NullPointerException naming it. The
 * root has to be a ConstraintLayout, and the view under et_new_phone has to be the ClearEditText
 * widget from the base module.
 */
package com.jaltelio.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.base.weights.ClearEditText;
import com.jaltelio.family.R;

/**
 * The fields are fixed once bind succeeds, so each one is non-null for the life of the binding.
 */
public final class ActivityInviteFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout clFamilyItemMemberPermissions;
  @NonNull
  public final ConstraintLayout clFamilyItemVisibleDevice;
  @NonNull
  public final ClearEditText etNewPhone;
  @NonNull
  public final ImageView ivQrCode;
  @NonNull
  public final TextView tvFamilyMemberPermissions;
  @NonNull
  public final TextView tvFamilyVisibleDevice;
  @NonNull
  public final TextView tvItemInviteFamilyInvite;
  @NonNull
  public final TextView tvItemInviteFamilyRefresh;

  /**
   * Only bind calls this, after every lookup has found its view.
   */
  private ActivityInviteFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFamilyItemMemberPermissions,
      @NonNull ConstraintLayout clFamilyItemVisibleDevice, @NonNull ClearEditText etNewPhone,
      @NonNull ImageView ivQrCode, @NonNull TextView tvFamilyMemberPermissions,
      @NonNull TextView tvFamilyVisibleDevice, @NonNull TextView tvItemInviteFamilyInvite,
      @NonNull TextView tvItemInviteFamilyRefresh) {
    this.rootView = rootView;
    this.clFamilyItemMemberPermissions = clFamilyItemMemberPermissions;
    this.clFamilyItemVisibleDevice = clFamilyItemVisibleDevice;
    this.etNewPhone = etNewPhone;
    this.ivQrCode = ivQrCode;
    this.tvFamilyMemberPermissions = tvFamilyMemberPermissions;
    this.tvFamilyVisibleDevice = tvFamilyVisibleDevice;
    this.tvItemInviteFamilyInvite = tvItemInviteFamilyInvite;
    this.tvItemInviteFamilyRefresh = tvItemInviteFamilyRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // without adding it; the add happens below only when asked.
    View root = inflater.inflate(R.layout.activity_invite_family, parent, false);
    if (attachToParent) {
      // This call throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFamilyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit; falling out of it means some
    // view was absent.
    missingId: {
      id = R.id.cl_family_item_member_permissions;
      // Searches the root's children and their descendants, not the root itself.
      ConstraintLayout clFamilyItemMemberPermissions = ViewBindings.findChildViewById(rootView, id);
      if (clFamilyItemMemberPermissions == null) {
        break missingId;
      }

      id = R.id.cl_family_item_visible_device;
      ConstraintLayout clFamilyItemVisibleDevice = ViewBindings.findChildViewById(rootView, id);
      if (clFamilyItemVisibleDevice == null) {
        break missingId;
      }

      id = R.id.et_new_phone;
      // Assigning the found view to ClearEditText throws ClassCastException if a view of another
      // class carries this id.
      ClearEditText etNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (etNewPhone == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_family_member_permissions;
      TextView tvFamilyMemberPermissions = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMemberPermissions == null) {
        break missingId;
      }

      id = R.id.tv_family_visible_device;
      TextView tvFamilyVisibleDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyVisibleDevice == null) {
        break missingId;
      }

      id = R.id.tv_item_invite_family_invite;
      TextView tvItemInviteFamilyInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvItemInviteFamilyInvite == null) {
        break missingId;
      }

      id = R.id.tv_item_invite_family_refresh;
      TextView tvItemInviteFamilyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvItemInviteFamilyRefresh == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is another kind of view.
      return new ActivityInviteFamilyBinding((ConstraintLayout) rootView,
          clFamilyItemMemberPermissions, clFamilyItemVisibleDevice, etNewPhone, ivQrCode,
          tvFamilyMemberPermissions, tvFamilyVisibleDevice, tvItemInviteFamilyInvite,
          tvItemInviteFamilyRefresh);
    }
    // Turns the stored id into its resource name for the message, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

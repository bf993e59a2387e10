/*
 * Ties the member management layout to typed fields. inflate builds the layout unattached, adds it
 * to the parent when asked, and hands the root to bind. bind finds eleven required child views by
 * id: three row containers, three arrow images and five texts. The lookups run one after another
 * in a fixed order, and the first that finds nothing ends the search with a NullPointerException
 * naming its id. A root that is not a ConstraintLayout makes bind throw a ClassCastException
 * instead.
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

import com.jaltelio.family.R;

/**
 * Each public field names one view of the layout and never changes after construction.
 */
public final class ActivityMemberManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout clFamilyItemMemberPermissions;
  @NonNull
  public final ConstraintLayout clFamilyItemRemarksName;
  @NonNull
  public final ConstraintLayout clFamilyItemVisiblePermission;
  @NonNull
  public final ImageView ivFamilyMemberPermissionsNext;
  @NonNull
  public final ImageView ivFamilyRemarksNameNext;
  @NonNull
  public final ImageView ivRoomManagementNext;
  @NonNull
  public final TextView tvFamilyMemberName;
  @NonNull
  public final TextView tvFamilyMemberPermissions;
  @NonNull
  public final TextView tvFamilyRemarksName;
  @NonNull
  public final TextView tvFamilyVisiblePermission;
  @NonNull
  public final TextView tvItemRemoveMember;

  /**
   * Private, and reached only through bind once all eleven views are found.
   */
  private ActivityMemberManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFamilyItemMemberPermissions,
      @NonNull ConstraintLayout clFamilyItemRemarksName,
      @NonNull ConstraintLayout clFamilyItemVisiblePermission,
      @NonNull ImageView ivFamilyMemberPermissionsNext, @NonNull ImageView ivFamilyRemarksNameNext,
      @NonNull ImageView ivRoomManagementNext, @NonNull TextView tvFamilyMemberName,
      @NonNull TextView tvFamilyMemberPermissions, @NonNull TextView tvFamilyRemarksName,
      @NonNull TextView tvFamilyVisiblePermission, @NonNull TextView tvItemRemoveMember) {
    this.rootView = rootView;
    this.clFamilyItemMemberPermissions = clFamilyItemMemberPermissions;
    this.clFamilyItemRemarksName = clFamilyItemRemarksName;
    this.clFamilyItemVisiblePermission = clFamilyItemVisiblePermission;
    this.ivFamilyMemberPermissionsNext = ivFamilyMemberPermissionsNext;
    this.ivFamilyRemarksNameNext = ivFamilyRemarksNameNext;
    this.ivRoomManagementNext = ivRoomManagementNext;
    this.tvFamilyMemberName = tvFamilyMemberName;
    this.tvFamilyMemberPermissions = tvFamilyMemberPermissions;
    this.tvFamilyRemarksName = tvFamilyRemarksName;
    this.tvFamilyVisiblePermission = tvFamilyVisiblePermission;
    this.tvItemRemoveMember = tvItemRemoveMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching is the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_member_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberManagementBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the code after it; a normal pass leaves it
    // only through the return.
    missingId: {
      // id is set before each search so that, on a break, it names the missing view. If several
      // views are missing, only the first in this order is reported.
      id = R.id.cl_family_item_member_permissions;
      // ViewBindings looks through the root's children and below them, so a view with this id that
      // is the root itself is not found.
      ConstraintLayout clFamilyItemMemberPermissions = ViewBindings.findChildViewById(rootView, id);
      if (clFamilyItemMemberPermissions == null) {
        break missingId;
      }

      id = R.id.cl_family_item_remarks_name;
      ConstraintLayout clFamilyItemRemarksName = ViewBindings.findChildViewById(rootView, id);
      if (clFamilyItemRemarksName == null) {
        break missingId;
      }

      id = R.id.cl_family_item_visible_permission;
      ConstraintLayout clFamilyItemVisiblePermission = ViewBindings.findChildViewById(rootView, id);
      if (clFamilyItemVisiblePermission == null) {
        break missingId;
      }

      id = R.id.iv_family_member_permissions_next;
      ImageView ivFamilyMemberPermissionsNext = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyMemberPermissionsNext == null) {
        break missingId;
      }

      id = R.id.iv_family_remarks_name_next;
      ImageView ivFamilyRemarksNameNext = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyRemarksNameNext == null) {
        break missingId;
      }

      id = R.id.iv_room_management_next;
      ImageView ivRoomManagementNext = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomManagementNext == null) {
        break missingId;
      }

      id = R.id.tv_family_member_name;
      TextView tvFamilyMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMemberName == null) {
        break missingId;
      }

      id = R.id.tv_family_member_permissions;
      TextView tvFamilyMemberPermissions = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMemberPermissions == null) {
        break missingId;
      }

      id = R.id.tv_family_remarks_name;
      TextView tvFamilyRemarksName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyRemarksName == null) {
        break missingId;
      }

      id = R.id.tv_family_visible_permission;
      TextView tvFamilyVisiblePermission = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyVisiblePermission == null) {
        break missingId;
      }

      id = R.id.tv_item_remove_member;
      TextView tvItemRemoveMember = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRemoveMember == null) {
        break missingId;
      }

      // Reached only with all eleven views found; the cast to ConstraintLayout throws if the root
      // is another type.
      return new ActivityMemberManagementBinding((ConstraintLayout) rootView,
          clFamilyItemMemberPermissions, clFamilyItemRemarksName, clFamilyItemVisiblePermission,
          ivFamilyMemberPermissionsNext, ivFamilyRemarksNameNext, ivRoomManagementNext,
          tvFamilyMemberName, tvFamilyMemberPermissions, tvFamilyRemarksName,
          tvFamilyVisiblePermission, tvItemRemoveMember);
    }
    // getResourceName turns the int id back into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error stops inflation, so a layout lacking any of these views fails at once rather than
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

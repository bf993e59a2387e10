/*
 * Binds the fragment_service layout, which has twelve required children: four ConstraintLayout
 * rows, four image icons, a SmartRefreshLayout, a RecyclerView and two text labels. inflate
 * creates the tree from the layout resource and hands the root to bind. bind resolves every child
 * by id in a fixed order and constructs the binding only if all twelve exist; otherwise it throws
 * an exception naming the first one not found. The fields are final, so callers can configure the
 * views but cannot replace them with other views.
 */
package com.jaltelio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout clItemCustomerServiceHotline;
  @NonNull
  public final ConstraintLayout clItemOnlineCustomerService;
  @NonNull
  public final ConstraintLayout clItemVideoCustomerService;
  @NonNull
  public final ConstraintLayout clServiceMydeviceLayout;
  @NonNull
  public final AppCompatImageView ivItemInstall;
  @NonNull
  public final AppCompatImageView ivItemMaintain;
  @NonNull
  public final AppCompatImageView ivItemParts;
  @NonNull
  public final AppCompatImageView ivItemSpecification;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView rvMydeviceList;
  @NonNull
  public final AppCompatTextView tvItemDeviceAll;
  @NonNull
  public final AppCompatTextView tvItemProgressSquery;

  /**
   * Private: instances come only from bind, which passes in every child only after finding it
   * non-null in the tree.
   */
  private FragmentServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clItemCustomerServiceHotline, @NonNull ConstraintLayout clItemOnlineCustomerService, @NonNull ConstraintLayout clItemVideoCustomerService, @NonNull ConstraintLayout clServiceMydeviceLayout, @NonNull AppCompatImageView ivItemInstall, @NonNull AppCompatImageView ivItemMaintain, @NonNull AppCompatImageView ivItemParts, @NonNull AppCompatImageView ivItemSpecification, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMydeviceList, @NonNull AppCompatTextView tvItemDeviceAll, @NonNull AppCompatTextView tvItemProgressSquery) {
    this.rootView = rootView;
    this.clItemCustomerServiceHotline = clItemCustomerServiceHotline;
    this.clItemOnlineCustomerService = clItemOnlineCustomerService;
    this.clItemVideoCustomerService = clItemVideoCustomerService;
    this.clServiceMydeviceLayout = clServiceMydeviceLayout;
    this.ivItemInstall = ivItemInstall;
    this.ivItemMaintain = ivItemMaintain;
    this.ivItemParts = ivItemParts;
    this.ivItemSpecification = ivItemSpecification;
    this.refreshLayout = refreshLayout;
    this.rvMydeviceList = rvMydeviceList;
    this.tvItemDeviceAll = tvItemDeviceAll;
    this.tvItemProgressSquery = tvItemProgressSquery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false keeps it from
    // attaching, so the returned view is the layout root. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. A break leaves it unchanged, so the error path knows which
    // view failed.
    int id;
    // Lookups proceed in the order below. If several views are absent, only the first in this
    // order appears in the exception.
    missingId: {
      id = R.id.cl_item_customer_service_hotline;
      // Each result of the generic lookup is assigned straight into a typed variable. A view with
      // the right id but a different class therefore throws ClassCastException instead of counting
      // as missing.
      ConstraintLayout clItemCustomerServiceHotline = ViewBindings.findChildViewById(rootView, id);
      if (clItemCustomerServiceHotline == null) {
        break missingId;
      }

      id = R.id.cl_item_online_customer_service;
      ConstraintLayout clItemOnlineCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (clItemOnlineCustomerService == null) {
        break missingId;
      }

      id = R.id.cl_item_video_customer_service;
      ConstraintLayout clItemVideoCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (clItemVideoCustomerService == null) {
        break missingId;
      }

      id = R.id.cl_service_mydevice_layout;
      ConstraintLayout clServiceMydeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (clServiceMydeviceLayout == null) {
        break missingId;
      }

      id = R.id.iv_item_install;
      AppCompatImageView ivItemInstall = ViewBindings.findChildViewById(rootView, id);
      if (ivItemInstall == null) {
        break missingId;
      }

      id = R.id.iv_item_maintain;
      AppCompatImageView ivItemMaintain = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMaintain == null) {
        break missingId;
      }

      id = R.id.iv_item_parts;
      AppCompatImageView ivItemParts = ViewBindings.findChildViewById(rootView, id);
      if (ivItemParts == null) {
        break missingId;
      }

      id = R.id.iv_item_specification;
      AppCompatImageView ivItemSpecification = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSpecification == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_mydevice_list;
      RecyclerView rvMydeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvMydeviceList == null) {
        break missingId;
      }

      id = R.id.tv_item_device_all;
      AppCompatTextView tvItemDeviceAll = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDeviceAll == null) {
        break missingId;
      }

      id = R.id.tv_item_progress_squery;
      AppCompatTextView tvItemProgressSquery = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProgressSquery == null) {
        break missingId;
      }

      // This line is reached only after all twelve lookups succeeded. The root passed in must
      // itself be a ConstraintLayout.
      return new FragmentServiceBinding((ConstraintLayout) rootView, clItemCustomerServiceHotline, clItemOnlineCustomerService, clItemVideoCustomerService, clServiceMydeviceLayout, ivItemInstall, ivItemMaintain, ivItemParts, ivItemSpecification, refreshLayout, rvMydeviceList, tvItemDeviceAll, tvItemProgressSquery);
    }
    // For example, if rv_mydevice_list were absent but all earlier ids present, the message would
    // end in id/rv_mydevice_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

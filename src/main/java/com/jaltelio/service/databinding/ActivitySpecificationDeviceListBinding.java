/*
 * Binds the activity_specification_device_list layout, which uses the same three child IDs as the
 * progress-query binding: refresh_layout, rv_content_list and tb_title. Each lookup is scoped to
 * this layout's root, so the shared IDs do not collide. inflate builds and optionally attaches the
 * tree, then bind checks each child and builds a holder whose fields are final.
 */
package com.jaltelio.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.common.view.TitleBar;
import com.jaltelio.service.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySpecificationDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContentList;

  @NonNull
  public final TitleBar tbTitle;

  /**
   * Private; only bind calls it, after every argument has been checked against null.
   */
  private ActivitySpecificationDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvContentList,
      @NonNull TitleBar tbTitle) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvContentList = rvContentList;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecificationDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecificationDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches by itself; attachToParent is honored by the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_specification_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecificationDeviceListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Like the other bindings here, a labeled block turns each null lookup into a jump to the
    // throw below.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_content_list;
      RecyclerView rvContentList = ViewBindings.findChildViewById(rootView, id);
      if (rvContentList == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise ClassCastException is thrown.
      return new ActivitySpecificationDeviceListBinding((ConstraintLayout) rootView, refreshLayout,
          rvContentList, tbTitle);
    }
    // Example: with tb_title absent, id equals R.id.tb_title and the message ends in
    // package:id/tb_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

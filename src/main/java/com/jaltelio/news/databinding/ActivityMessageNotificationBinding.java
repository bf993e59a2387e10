/*
 * Ties the layout activity_message_notification to typed fields: a ConstraintLayout root, two
 * LinearLayouts, a SmartRefreshLayout, a RecyclerView, a TitleBar and three TextViews. inflate()
 * builds the tree and hands it to bind(), which finds the eight children by id one after another
 * and builds the binding only if all are present. The first lookup that fails stops the search,
 * and its resource name goes into a NullPointerException.
 */
package com.jaltelio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.common.view.TitleBar;
import com.jaltelio.news.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Each field is final and set once by the private constructor, which only bind() calls after every
 * lookup succeeded, so a binding always holds all eight children.
 */
public final class ActivityMessageNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final LinearLayout llEmptyLayout;
  @NonNull
  public final LinearLayout llMessageSwitchHint;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView rvContentList;
  @NonNull
  public final TitleBar tbTitle;
  @NonNull
  public final TextView tvItemClearMessage;
  @NonNull
  public final TextView tvItemFamilySelect;
  @NonNull
  public final TextView tvItemRead;

  private ActivityMessageNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEmptyLayout, @NonNull LinearLayout llMessageSwitchHint,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvContentList,
      @NonNull TitleBar tbTitle, @NonNull TextView tvItemClearMessage,
      @NonNull TextView tvItemFamilySelect, @NonNull TextView tvItemRead) {
    this.rootView = rootView;
    this.llEmptyLayout = llEmptyLayout;
    this.llMessageSwitchHint = llMessageSwitchHint;
    this.refreshLayout = refreshLayout;
    this.rvContentList = rvContentList;
    this.tbTitle = tbTitle;
    this.tvItemClearMessage = tvItemClearMessage;
    this.tvItemFamilySelect = tvItemFamilySelect;
    this.tvItemRead = tvItemRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view joins it through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNotificationBinding bind(@NonNull View rootView) {
    // Left at the id of the failing lookup, so the error message names that view.
    int id;
    missingId: {
      // Lookups run in this order, so with ll_empty_layout and tv_item_read both absent the error
      // names ll_empty_layout.
      id = R.id.ll_empty_layout;
      LinearLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLayout == null) {
        break missingId;
      }

      id = R.id.ll_message_switch_hint;
      LinearLayout llMessageSwitchHint = ViewBindings.findChildViewById(rootView, id);
      if (llMessageSwitchHint == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The result is cast to the declared type, so a view with this id that is not a
      // SmartRefreshLayout throws ClassCastException instead of reaching the error below.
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

      id = R.id.tv_item_clear_message;
      TextView tvItemClearMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvItemClearMessage == null) {
        break missingId;
      }

      id = R.id.tv_item_family_select;
      TextView tvItemFamilySelect = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFamilySelect == null) {
        break missingId;
      }

      id = R.id.tv_item_read;
      TextView tvItemRead = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRead == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws.
      return new ActivityMessageNotificationBinding((ConstraintLayout) rootView, llEmptyLayout,
          llMessageSwitchHint, refreshLayout, rvContentList, tbTitle, tvItemClearMessage,
          tvItemFamilySelect, tvItemRead);
    }
    // getResourceName gives the full "package:type/entry" form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

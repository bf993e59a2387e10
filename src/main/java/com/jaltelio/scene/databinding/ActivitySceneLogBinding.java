/*
 * Holds typed references to the scene log layout: title, refresh wrapper, list and empty view.
 * inflate builds the layout unattached, adds it to the parent only when asked and passes it to
 * bind. bind checks the four ids in order and throws on the first one it cannot find, naming that
 * id. All fields are final and set only by the private constructor after every lookup succeeds.
 */
package com.jaltelio.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.common.view.TitleBar;
import com.jaltelio.scene.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Screens reach the root through ViewBinding's getRoot.
 */
public final class ActivitySceneLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TitleBar tbTitle;
  /**
   * SmartRefreshLayout from the scwang library; the layout must declare that class at this id or
   * the lookup's implicit cast fails.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView rvContentList;
  /**
   * The binding only holds the empty view; when it is shown or hidden is up to the screen using
   * it.
   */
  @NonNull
  public final LinearLayout llEmptyLayout;

  /**
   * Only bind calls this, so no field can be null.
   */
  private ActivitySceneLogBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar tbTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvContentList,
      @NonNull LinearLayout llEmptyLayout) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.refreshLayout = refreshLayout;
    this.rvContentList = rvContentList;
    this.llEmptyLayout = llEmptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_scene_log, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneLogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being looked up, so a break leaves it naming the missing one.
    missingId: {
      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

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

      id = R.id.ll_empty_layout;
      LinearLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root class fails here.
      return new ActivitySceneLogBinding((ConstraintLayout) rootView, tbTitle, refreshLayout,
          rvContentList, llEmptyLayout);
    }
    // Builds the message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

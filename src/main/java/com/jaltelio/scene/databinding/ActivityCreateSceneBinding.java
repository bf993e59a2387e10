/*
 * Holds typed references to the views of the create-scene layout. inflate builds the layout
 * unattached, adds it to the parent only when asked, and hands the root to bind. bind looks up
 * each required id in constructor order and stops at the first id it cannot find, throwing an
 * exception that names it. All fields are final and are set only by the private constructor, so
 * every instance comes from inflate or bind with each view present.
 */
package com.jaltelio.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.base.weights.ClearEditText;
import com.jaltelio.common.view.TitleBar;
import com.jaltelio.scene.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Implementing ViewBinding lets generic screen code reach the root through getRoot.
 */
public final class ActivityCreateSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TitleBar tbTitle;
  /**
   * findChildViewById is generic, so this assignment checks the class. A view of another class at
   * this id fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final ClearEditText etSceneName;
  @NonNull
  public final TextView tvSceneNameHint;
  @NonNull
  public final ImageView ivItemIconSelect;
  @NonNull
  public final LinearLayout llItemSelectTime;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvItemFound;
  /**
   * Both lists are SwipeRecyclerView from the yanzhenjie library, and the layout must declare that
   * class at these ids.
   */
  @NonNull
  public final SwipeRecyclerView rvTriggerList;
  @NonNull
  public final SwipeRecyclerView rvExecuteList;
  @NonNull
  public final ConstraintLayout clSelectLayoutTop;
  @NonNull
  public final TextView tvItemSelectNumber;
  @NonNull
  public final ImageView ivItemSelectOk;
  @NonNull
  public final LinearLayout llItemDelete;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private ActivityCreateSceneBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar tbTitle,
      @NonNull ClearEditText etSceneName, @NonNull TextView tvSceneNameHint,
      @NonNull ImageView ivItemIconSelect, @NonNull LinearLayout llItemSelectTime,
      @NonNull TextView tvTime, @NonNull TextView tvItemFound,
      @NonNull SwipeRecyclerView rvTriggerList, @NonNull SwipeRecyclerView rvExecuteList,
      @NonNull ConstraintLayout clSelectLayoutTop, @NonNull TextView tvItemSelectNumber,
      @NonNull ImageView ivItemSelectOk, @NonNull LinearLayout llItemDelete) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.etSceneName = etSceneName;
    this.tvSceneNameHint = tvSceneNameHint;
    this.ivItemIconSelect = ivItemIconSelect;
    this.llItemSelectTime = llItemSelectTime;
    this.tvTime = tvTime;
    this.tvItemFound = tvItemFound;
    this.rvTriggerList = rvTriggerList;
    this.rvExecuteList = rvExecuteList;
    this.clSelectLayoutTop = clSelectLayoutTop;
    this.tvItemSelectNumber = tvItemSelectNumber;
    this.ivItemSelectOk = ivItemSelectOk;
    this.llItemDelete = llItemDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so the returned view is this layout's root and
    // not the parent. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_create_scene, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent then throws NullPointerException.
      parent.addView(root);
    }
    // The layout root is bound either way, so getRoot returns it whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateSceneBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // A break leaves the labelled block at the first missing view, which skips the return and
    // reaches the throw below.
    missingId: {
      id = R.id.tb_title;
      // Searches the root's descendants and returns null when no view has the id.
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.et_scene_name;
      ClearEditText etSceneName = ViewBindings.findChildViewById(rootView, id);
      if (etSceneName == null) {
        break missingId;
      }

      id = R.id.tv_scene_name_hint;
      TextView tvSceneNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneNameHint == null) {
        break missingId;
      }

      id = R.id.iv_item_icon_select;
      ImageView ivItemIconSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIconSelect == null) {
        break missingId;
      }

      id = R.id.ll_item_select_time;
      LinearLayout llItemSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (llItemSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_item_found;
      TextView tvItemFound = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFound == null) {
        break missingId;
      }

      id = R.id.rv_trigger_list;
      SwipeRecyclerView rvTriggerList = ViewBindings.findChildViewById(rootView, id);
      if (rvTriggerList == null) {
        break missingId;
      }

      id = R.id.rv_execute_list;
      SwipeRecyclerView rvExecuteList = ViewBindings.findChildViewById(rootView, id);
      if (rvExecuteList == null) {
        break missingId;
      }

      id = R.id.cl_select_layout_top;
      ConstraintLayout clSelectLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (clSelectLayoutTop == null) {
        break missingId;
      }

      id = R.id.tv_item_select_number;
      TextView tvItemSelectNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectNumber == null) {
        break missingId;
      }

      id = R.id.iv_item_select_ok;
      ImageView ivItemSelectOk = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelectOk == null) {
        break missingId;
      }

      id = R.id.ll_item_delete;
      LinearLayout llItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (llItemDelete == null) {
        break missingId;
      }

      // Every lookup succeeded, so the constructor gets the complete set.
      return new ActivityCreateSceneBinding((ConstraintLayout) rootView, tbTitle, etSceneName,
          tvSceneNameHint, ivItemIconSelect, llItemSelectTime, tvTime, tvItemFound, rvTriggerList,
          rvExecuteList, clSelectLayoutTop, tvItemSelectNumber, ivItemSelectOk, llItemDelete);
    }
    // Turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without any one required id fails here, at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

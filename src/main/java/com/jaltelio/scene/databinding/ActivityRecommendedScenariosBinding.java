/*
 * Holds typed references to the views of the recommended-scenes layout: title, icon, name, action
 * list and add button. inflate builds the layout unattached, adds it to the parent only when asked
 * and hands the root to bind. bind finds each required id in constructor order, and the first id
 * it cannot find stops it with an exception naming that id. Fields are final and set once in the
 * private constructor, so a returned binding never holds null views.
 */
package com.jaltelio.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.common.view.TitleBar;
import com.jaltelio.scene.R;

/**
 * The instance reaches callers through ViewBinding, and getRoot returns the root view passed to
 * bind.
 */
public final class ActivityRecommendedScenariosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TitleBar tbTitle;
  @NonNull
  public final ImageView ivSceneIcon;
  @NonNull
  public final TextView tvSceneName;
  /**
   * Here the action list is a plain RecyclerView, unlike the swipe list on the create-scene
   * layout, so the layout must match this class.
   */
  @NonNull
  public final RecyclerView rvExecuteList;
  @NonNull
  public final TextView tvItemAdd;

  /**
   * Private, so views reach a binding only through bind's checked lookups.
   */
  private ActivityRecommendedScenariosBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar tbTitle, @NonNull ImageView ivSceneIcon, @NonNull TextView tvSceneName,
      @NonNull RecyclerView rvExecuteList, @NonNull TextView tvItemAdd) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.ivSceneIcon = ivSceneIcon;
    this.tvSceneName = tvSceneName;
    this.rvExecuteList = rvExecuteList;
    this.tvItemAdd = tvItemAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendedScenariosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_recommended_scenarios, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendedScenariosBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order; a break skips the return and falls through to the throw.
    missingId: {
      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.iv_scene_icon;
      // A view of another class at this id fails the implicit cast with ClassCastException, not
      // with the missing-view message.
      ImageView ivSceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneIcon == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.rv_execute_list;
      RecyclerView rvExecuteList = ViewBindings.findChildViewById(rootView, id);
      if (rvExecuteList == null) {
        break missingId;
      }

      id = R.id.tv_item_add;
      TextView tvItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAdd == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a ConstraintLayout.
      return new ActivityRecommendedScenariosBinding((ConstraintLayout) rootView, tbTitle,
          ivSceneIcon, tvSceneName, rvExecuteList, tvItemAdd);
    }
    // Turns the id into its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

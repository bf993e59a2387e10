/*
 * Binds the layout_my_scene_item layout: a scene icon, a SwitchCompat, an execute label and a
 * scene name under a ConstraintLayout. bind resolves the four children by id in order and returns
 * the binding only when every one is present. inflate builds the view tree and defers to bind, so
 * both entry points apply the same checks.
 */
package com.jaltelio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.main.R;

public final class LayoutMySceneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView ivSceneIcon;
  @NonNull
  public final SwitchCompat swItemScene;
  @NonNull
  public final AppCompatTextView tvItemExecute;
  @NonNull
  public final AppCompatTextView tvSceneName;

  private LayoutMySceneItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivSceneIcon, @NonNull SwitchCompat swItemScene, @NonNull AppCompatTextView tvItemExecute, @NonNull AppCompatTextView tvSceneName) {
    this.rootView = rootView;
    this.ivSceneIcon = ivSceneIcon;
    this.swItemScene = swItemScene;
    this.tvItemExecute = tvItemExecute;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMySceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so bind receives the item root. When attachToParent is true the root is
    // added to parent, which then must not be null.
    View root = inflater.inflate(R.layout.layout_my_scene_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMySceneItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break below exits this block to the throw, with id holding the lookup that found
    // nothing.
    missingId: {
      id = R.id.iv_scene_icon;
      AppCompatImageView ivSceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneIcon == null) {
        break missingId;
      }

      id = R.id.sw_item_scene;
      // The view with id sw_item_scene must be a SwitchCompat; a view of another class at that id
      // throws ClassCastException on this assignment.
      SwitchCompat swItemScene = ViewBindings.findChildViewById(rootView, id);
      if (swItemScene == null) {
        break missingId;
      }

      id = R.id.tv_item_execute;
      AppCompatTextView tvItemExecute = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExecute == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      AppCompatTextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      // All four views exist at this point; the cast needs the root to be a ConstraintLayout.
      return new LayoutMySceneItemBinding((ConstraintLayout) rootView, ivSceneIcon, swItemScene, tvItemExecute, tvSceneName);
    }
    // For example, a layout missing tv_item_execute gives a message ending in id/tv_item_execute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

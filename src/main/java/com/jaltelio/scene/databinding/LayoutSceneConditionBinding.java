/*
 * Binds the layout_scene_condition layout, a LinearLayout root with two child LinearLayouts, three
 * ImageViews and three TextViews, to final fields. inflate turns the layout resource into views
 * and passes its root to bind. bind resolves the eight children by id in a fixed order and
 * constructs the binding only once all of them are present. The result gives callers the fields
 * and, through getRoot, the root itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.scene.R;

public final class LayoutSceneConditionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout llContentLayout;
  @NonNull
  public final LinearLayout llItemAdd;
  @NonNull
  public final ImageView ivItemDeviceIconSelect;
  @NonNull
  public final ImageView ivSceneDeviceImage;
  @NonNull
  public final TextView tvSceneName;
  @NonNull
  public final TextView tvSceneContent;
  @NonNull
  public final TextView tvSceneNoDevice;
  @NonNull
  public final ImageView ivSceneMoreHint;

  /**
   * Called only from bind after all eight lookups succeed, so no field here is ever null.
   */
  private LayoutSceneConditionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContentLayout, @NonNull LinearLayout llItemAdd,
      @NonNull ImageView ivItemDeviceIconSelect, @NonNull ImageView ivSceneDeviceImage,
      @NonNull TextView tvSceneName, @NonNull TextView tvSceneContent,
      @NonNull TextView tvSceneNoDevice, @NonNull ImageView ivSceneMoreHint) {
    this.rootView = rootView;
    this.llContentLayout = llContentLayout;
    this.llItemAdd = llItemAdd;
    this.ivItemDeviceIconSelect = ivItemDeviceIconSelect;
    this.ivSceneDeviceImage = ivSceneDeviceImage;
    this.tvSceneName = tvSceneName;
    this.tvSceneContent = tvSceneContent;
    this.tvSceneNoDevice = tvSceneNoDevice;
    this.ivSceneMoreHint = ivSceneMoreHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSceneConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource distinguishes this from LayoutSceneExecuteBinding.inflate; both
    // bind the same ids into identical field sets.
    View root = inflater.inflate(R.layout.layout_scene_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSceneConditionBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches below the root, not the root itself. Each miss breaks out with id
    // holding the id just tried; for example, if ll_item_add is absent the message names
    // ll_item_add even when later views are missing too.
    missingId: {
      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_item_add;
      LinearLayout llItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (llItemAdd == null) {
        break missingId;
      }

      id = R.id.iv_item_device_icon_select;
      ImageView ivItemDeviceIconSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDeviceIconSelect == null) {
        break missingId;
      }

      id = R.id.iv_scene_device_image;
      ImageView ivSceneDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneDeviceImage == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tv_scene_content;
      TextView tvSceneContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneContent == null) {
        break missingId;
      }

      id = R.id.tv_scene_no_device;
      TextView tvSceneNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneNoDevice == null) {
        break missingId;
      }

      id = R.id.iv_scene_more_hint;
      ImageView ivSceneMoreHint = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneMoreHint == null) {
        break missingId;
      }

      // Cast to LinearLayout; a different root type throws ClassCastException here instead of the
      // missing-view error.
      return new LayoutSceneConditionBinding((LinearLayout) rootView, llContentLayout, llItemAdd,
          ivItemDeviceIconSelect, ivSceneDeviceImage, tvSceneName, tvSceneContent, tvSceneNoDevice,
          ivSceneMoreHint);
    }
    // The failure surfaces as a NullPointerException carrying the resource name, not the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

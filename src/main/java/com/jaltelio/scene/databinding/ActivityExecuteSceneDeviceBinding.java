/*
 * Holds typed references to the title, list and confirm views of a list screen; the device, scene
 * and property pickers all use it. inflate builds the layout unattached, adds it to the parent
 * only when asked and passes it to bind. bind checks the three ids in order and throws, naming the
 * first id it cannot find.
 */
package com.jaltelio.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * The private constructor plus the static factories guarantee that all three fields are non-null.
 */
public final class ActivityExecuteSceneDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TitleBar tbTitle;
  /**
   * Screens attach their own layout manager and adapter; the binding only holds the reference.
   */
  @NonNull
  public final RecyclerView rvContentList;
  /**
   * The device picker hides it; the other screens use isSelected on it to show whether confirm is
   * ready.
   */
  @NonNull
  public final TextView tvItemOk;

  private ActivityExecuteSceneDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar tbTitle, @NonNull RecyclerView rvContentList, @NonNull TextView tvItemOk) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.rvContentList = rvContentList;
    this.tvItemOk = tvItemOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExecuteSceneDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_execute_scene_device, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExecuteSceneDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming that view.
    missingId: {
      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.rv_content_list;
      RecyclerView rvContentList = ViewBindings.findChildViewById(rootView, id);
      if (rvContentList == null) {
        break missingId;
      }

      id = R.id.tv_item_ok;
      TextView tvItemOk = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOk == null) {
        break missingId;
      }

      // The root is cast, so the layout root must be a ConstraintLayout.
      return new ActivityExecuteSceneDeviceBinding((ConstraintLayout) rootView, tbTitle,
          rvContentList, tvItemOk);
    }
    // The message carries the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the scene notification management screen under a ConstraintLayout root: a title bar, a
 * family label, a list and an empty-state layout. inflate creates the layout, attaches it only on
 * request and passes it to bind. bind resolves each child by id and either returns a binding
 * holding all four or throws with the missing id's resource name.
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

public final class ActivitySceneNotificationManagementBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind casts to ConstraintLayout, so another root type fails
   * there.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final LinearLayout llEmptyLayout;
  @NonNull
  public final RecyclerView rvDeviceNotificationList;
  @NonNull
  public final TitleBar tbTitle;
  @NonNull
  public final TextView tvTopFamily;

  private ActivitySceneNotificationManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEmptyLayout, @NonNull RecyclerView rvDeviceNotificationList,
      @NonNull TitleBar tbTitle, @NonNull TextView tvTopFamily) {
    this.rootView = rootView;
    this.llEmptyLayout = llEmptyLayout;
    this.rvDeviceNotificationList = rvDeviceNotificationList;
    this.tbTitle = tbTitle;
    this.tvTopFamily = tvTopFamily;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneNotificationManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is read only for layout params here. It must be non-null if attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_scene_notification_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneNotificationManagementBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in declaration order. The first null breaks out with id still set to that
    // view's id.
    missingId: {
      id = R.id.ll_empty_layout;
      LinearLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLayout == null) {
        break missingId;
      }

      id = R.id.rv_device_notification_list;
      RecyclerView rvDeviceNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceNotificationList == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_family;
      TextView tvTopFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvTopFamily == null) {
        break missingId;
      }

      return new ActivitySceneNotificationManagementBinding((ConstraintLayout) rootView,
          llEmptyLayout, rvDeviceNotificationList, tbTitle, tvTopFamily);
    }
    // Only reached through a break, so id names the view that was absent, for example
    // tv_top_family if the label is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

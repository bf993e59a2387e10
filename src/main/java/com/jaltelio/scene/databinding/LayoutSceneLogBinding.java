/*
 * Binds layout_scene_log: a LinearLayout root with four TextViews and one inner LinearLayout,
 * reached by id. inflate creates the tree, and bind checks tv_log_date, ll_log_content,
 * tv_log_time, tv_log_name and tv_log_detail in that order. The binding is returned only when all
 * five exist.
 */
package com.jaltelio.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.scene.R;

public final class LayoutSceneLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvLogDate;
  @NonNull
  public final LinearLayout llLogContent;
  @NonNull
  public final TextView tvLogTime;
  @NonNull
  public final TextView tvLogName;
  @NonNull
  public final TextView tvLogDetail;

  /**
   * Every argument comes from a successful lookup in bind, so none is null.
   */
  private LayoutSceneLogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLogDate,
      @NonNull LinearLayout llLogContent, @NonNull TextView tvLogTime, @NonNull TextView tvLogName,
      @NonNull TextView tvLogDetail) {
    this.rootView = rootView;
    this.tvLogDate = tvLogDate;
    this.llLogContent = llLogContent;
    this.tvLogTime = tvLogTime;
    this.tvLogName = tvLogName;
    this.tvLogDetail = tvLogDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSceneLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is attached to parent only when attachToParent is true; then parent must
    // be non-null, or addView throws.
    View root = inflater.inflate(R.layout.layout_scene_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSceneLogBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup leaves the block with id set to that view's id. For example, a layout
    // that has the date and content views but lacks tv_log_time fails with tv_log_time in the
    // message.
    missingId: {
      id = R.id.tv_log_date;
      TextView tvLogDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLogDate == null) {
        break missingId;
      }

      id = R.id.ll_log_content;
      LinearLayout llLogContent = ViewBindings.findChildViewById(rootView, id);
      if (llLogContent == null) {
        break missingId;
      }

      id = R.id.tv_log_time;
      TextView tvLogTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLogTime == null) {
        break missingId;
      }

      id = R.id.tv_log_name;
      TextView tvLogName = ViewBindings.findChildViewById(rootView, id);
      if (tvLogName == null) {
        break missingId;
      }

      id = R.id.tv_log_detail;
      TextView tvLogDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLogDetail == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the type getRoot returns.
      return new LayoutSceneLogBinding((LinearLayout) rootView, tvLogDate, llLogContent, tvLogTime,
          tvLogName, tvLogDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

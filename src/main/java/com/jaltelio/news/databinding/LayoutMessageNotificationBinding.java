/*
 * Binds a message list item under a ConstraintLayout root: an image, a title, content, a date and
 * a read marker. inflate builds the item, attaches it only on request and delegates to bind. bind
 * resolves the five children in order and returns a binding only when every one is present.
 * Otherwise it throws with the missing id's resource name.
 */
package com.jaltelio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.news.R;

public final class LayoutMessageNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView ivMessageImage;
  @NonNull
  public final TextView tvMessageContent;
  @NonNull
  public final TextView tvMessageDate;
  @NonNull
  public final TextView tvMessageTitle;
  /**
   * Typed as a plain View, so callers get only the View API on it, such as setVisibility.
   */
  @NonNull
  public final View vReadLabel;

  private LayoutMessageNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMessageImage, @NonNull TextView tvMessageContent,
      @NonNull TextView tvMessageDate, @NonNull TextView tvMessageTitle, @NonNull View vReadLabel) {
    this.rootView = rootView;
    this.ivMessageImage = ivMessageImage;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageDate = tvMessageDate;
    this.tvMessageTitle = tvMessageTitle;
    this.vReadLabel = vReadLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation is followed by addView. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_message_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the code after the block can name the first absent view. The
    // order is image, content, date, title, then read marker.
    missingId: {
      id = R.id.iv_message_image;
      ImageView ivMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageImage == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_message_date;
      TextView tvMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDate == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.v_read_label;
      View vReadLabel = ViewBindings.findChildViewById(rootView, id);
      if (vReadLabel == null) {
        break missingId;
      }

      // The cast assumes the item's top element is a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new LayoutMessageNotificationBinding((ConstraintLayout) rootView, ivMessageImage,
          tvMessageContent, tvMessageDate, tvMessageTitle, vReadLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

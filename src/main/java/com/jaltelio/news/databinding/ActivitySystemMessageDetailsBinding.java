/*
 * Binds the system message details screen under a ConstraintLayout root: a title bar, an image,
 * content and date text, and a button row with two text buttons. inflate builds the layout
 * detached, adds it to parent only when asked, and delegates to bind. bind resolves the seven
 * children by id in order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing one.
 */
package com.jaltelio.news.databinding;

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

import com.jaltelio.common.view.TitleBar;
import com.jaltelio.news.R;

/**
 * All fields are final and assigned once in the private constructor, so a binding always points at
 * the view objects it was built with.
 */
public final class ActivitySystemMessageDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView ivImage;
  @NonNull
  public final LinearLayout llButtonLayout;
  @NonNull
  public final TitleBar tbTitle;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvItemOk;
  @NonNull
  public final TextView tvItemRefuse;

  private ActivitySystemMessageDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull LinearLayout llButtonLayout, @NonNull TitleBar tbTitle,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvItemOk,
      @NonNull TextView tvItemRefuse) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llButtonLayout = llButtonLayout;
    this.tbTitle = tbTitle;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvItemOk = tvItemOk;
    this.tvItemRefuse = tvItemRefuse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_system_message_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMessageDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, which is what lets the code after the block
    // report exactly which view was missing.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_button_layout;
      LinearLayout llButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (llButtonLayout == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_item_ok;
      TextView tvItemOk = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOk == null) {
        break missingId;
      }

      id = R.id.tv_item_refuse;
      TextView tvItemRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRefuse == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivitySystemMessageDetailsBinding((ConstraintLayout) rootView, ivImage,
          llButtonLayout, tbTitle, tvContent, tvDate, tvItemOk, tvItemRefuse);
    }
    // A missing tb_title or tv_item_refuse, for instance, appears in the message as a full
    // resource name, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

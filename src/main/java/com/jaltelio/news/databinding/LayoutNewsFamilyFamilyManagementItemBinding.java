/*
 * Binds a family row with an icon and a name text under a ConstraintLayout root. inflate creates
 * the row detached, adds it to parent only when asked, and calls bind. bind finds the icon and
 * then the name by id, and throws with the first missing id's resource name.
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

public final class LayoutNewsFamilyFamilyManagementItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView ivFamilyIcon;
  @NonNull
  public final TextView tvFamilyName;

  private LayoutNewsFamilyFamilyManagementItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFamilyIcon, @NonNull TextView tvFamilyName) {
    this.rootView = rootView;
    this.ivFamilyIcon = ivFamilyIcon;
    this.tvFamilyName = tvFamilyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsFamilyFamilyManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.layout_news_family_family_management_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsFamilyFamilyManagementItemBinding bind(@NonNull View rootView) {
    int id;
    // If the icon is missing, the name is never looked up and the error names iv_family_icon.
    missingId: {
      id = R.id.iv_family_icon;
      ImageView ivFamilyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyIcon == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      // Both children are non-null at this point. The root is cast, not looked up.
      return new LayoutNewsFamilyFamilyManagementItemBinding((ConstraintLayout) rootView,
          ivFamilyIcon, tvFamilyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

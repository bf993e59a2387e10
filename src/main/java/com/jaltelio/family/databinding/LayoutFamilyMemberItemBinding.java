/*
 * Binds the layout_family_member_item row to typed fields for the member's name and role text
 * views. inflate produces the view tree and delegates to bind, which resolves both TextViews by ID
 * under the LinearLayout root and throws if either is absent.
 */
package com.jaltelio.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.family.R;

public final class LayoutFamilyMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvMemberName;
  @NonNull
  public final TextView tvMemberRole;

  private LayoutFamilyMemberItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMemberName, @NonNull TextView tvMemberRole) {
    this.rootView = rootView;
    this.tvMemberName = tvMemberName;
    this.tvMemberRole = tvMemberRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFamilyMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the inflater never attaches the row on its own; the addView below is
    // the only path that puts the row into parent.
    View root = inflater.inflate(R.layout.layout_family_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFamilyMemberItemBinding bind(@NonNull View rootView) {
    int id;
    // If tv_member_name is found but tv_member_role is not, id is left as R.id.tv_member_role when
    // the break fires, and that resource name goes into the exception text.
    missingId: {
      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_member_role;
      TextView tvMemberRole = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberRole == null) {
        break missingId;
      }

      return new LayoutFamilyMemberItemBinding((LinearLayout) rootView, tvMemberName,
          tvMemberRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

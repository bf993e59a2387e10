/*
 * Binds the fragment_home_host layout: a message icon, family name and manage labels, a TabLayout
 * and a ViewPager2. Callers either inflate the layout or pass an existing root to bind, and both
 * paths end in bind. bind resolves each child by id in turn and constructs the binding only when
 * all five exist. The references cannot change once the binding is built, so each binding stays
 * tied to the view tree it was made from.
 */
package com.jaltelio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jaltelio.main.R;

public final class FragmentHomeHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView ivMessage;
  @NonNull
  public final TabLayout tabRoom;
  @NonNull
  public final TextView tvFamilyManage;
  @NonNull
  public final AppCompatTextView tvFamilyName;
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeHostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMessage, @NonNull TabLayout tabRoom, @NonNull TextView tvFamilyManage, @NonNull AppCompatTextView tvFamilyName, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivMessage = ivMessage;
    this.tabRoom = tabRoom;
    this.tvFamilyManage = tvFamilyManage;
    this.tvFamilyName = tvFamilyName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means bind always gets the inflated root rather
    // than parent, while parent still supplies layout params. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeHostBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this labeled block abandons construction and jumps to the exception, and
    // id still holds the lookup that failed.
    missingId: {
      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.tab_room;
      TabLayout tabRoom = ViewBindings.findChildViewById(rootView, id);
      if (tabRoom == null) {
        break missingId;
      }

      id = R.id.tv_family_manage;
      TextView tvFamilyManage = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyManage == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      AppCompatTextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This line is reached only if all five lookups succeeded. The root itself must be a
      // ConstraintLayout, or the cast throws.
      return new FragmentHomeHostBinding((ConstraintLayout) rootView, ivMessage, tabRoom, tvFamilyManage, tvFamilyName, viewPager);
    }
    // For example, if tab_room is absent the message reads "Missing required view with ID: "
    // followed by the full resource name ending in id/tab_room.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

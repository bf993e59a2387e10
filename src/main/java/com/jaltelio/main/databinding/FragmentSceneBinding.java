/*
 * Binds the fragment_scene layout: add and logs icons, a TabLayout and a ViewPager2 under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks up the
 * four children by id and stops at the first one that is missing. Otherwise it wraps them,
 * together with the root, in a binding whose fields never change.
 */
package com.jaltelio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jaltelio.main.R;

public final class FragmentSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView ivItemSceneAdd;
  @NonNull
  public final AppCompatImageView ivItemSceneLogs;
  @NonNull
  public final TabLayout tabHome;
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSceneBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivItemSceneAdd, @NonNull AppCompatImageView ivItemSceneLogs, @NonNull TabLayout tabHome, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivItemSceneAdd = ivItemSceneAdd;
    this.ivItemSceneLogs = ivItemSceneLogs;
    this.tabHome = tabHome;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflater returns the new root rather than parent. addView then
    // attaches it only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and reaching the
    // throw with id still set to that lookup's id.
    missingId: {
      id = R.id.iv_item_scene_add;
      AppCompatImageView ivItemSceneAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSceneAdd == null) {
        break missingId;
      }

      id = R.id.iv_item_scene_logs;
      AppCompatImageView ivItemSceneLogs = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSceneLogs == null) {
        break missingId;
      }

      id = R.id.tab_home;
      TabLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentSceneBinding((ConstraintLayout) rootView, ivItemSceneAdd, ivItemSceneLogs, tabHome, viewPager);
    }
    // For a missing view_pager, the message ends in the resource name id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

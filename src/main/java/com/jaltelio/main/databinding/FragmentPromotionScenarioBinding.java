/*
 * Binds the fragment_promotion_scenario layout, whose root is itself a RecyclerView, so no child
 * lookup is needed.
 */
package com.jaltelio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jaltelio.main.R;

public final class FragmentPromotionScenarioBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;
  @NonNull
  public final RecyclerView rvContentList;

  private FragmentPromotionScenarioBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvContentList) {
    this.rootView = rootView;
    this.rvContentList = rvContentList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the RecyclerView root itself. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_promotion_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionScenarioBinding bind(@NonNull View rootView) {
    // bind only checks for null. The view is cast rather than searched, so a root of any other
    // type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // rvContentList and rootView are the same object: the list exposed to callers is the layout's
    // root.
    RecyclerView rvContentList = (RecyclerView) rootView;
    return new FragmentPromotionScenarioBinding((RecyclerView) rootView, rvContentList);
  }
}

/*
 * Binds the fragment_my_scene layout, which holds two RecyclerViews with their titles, a
 * SmartRefreshLayout, an empty-state LinearLayout, a create label and an included error layout.
 * bind resolves each child by id in a fixed order. The error layout is not kept as a plain view:
 * it is wrapped by MainLayoutNoNetworkBinding.bind, so callers reach its inner views through
 * layoutError. inflate creates the tree from the layout resource and delegates to bind. bind
 * throws with the id's resource name as soon as one child is absent.
 */
package com.jaltelio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMySceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * A nested binding for the included layout rather than a View; its root is the view found under
   * layout_error.
   */
  @NonNull
  public final MainLayoutNoNetworkBinding layoutError;
  @NonNull
  public final LinearLayout llEmptyLayout;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView rvAutomaticScene;
  @NonNull
  public final RecyclerView rvManualScenario;
  @NonNull
  public final AppCompatTextView tvAutoTitle;
  @NonNull
  public final AppCompatTextView tvItemCreatScene;
  @NonNull
  public final AppCompatTextView tvManualTitle;

  private FragmentMySceneBinding(@NonNull ConstraintLayout rootView, @NonNull MainLayoutNoNetworkBinding layoutError, @NonNull LinearLayout llEmptyLayout, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvAutomaticScene, @NonNull RecyclerView rvManualScenario, @NonNull AppCompatTextView tvAutoTitle, @NonNull AppCompatTextView tvItemCreatScene, @NonNull AppCompatTextView tvManualTitle) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.llEmptyLayout = llEmptyLayout;
    this.refreshLayout = refreshLayout;
    this.rvAutomaticScene = rvAutomaticScene;
    this.rvManualScenario = rvManualScenario;
    this.tvAutoTitle = tvAutoTitle;
    this.tvItemCreatScene = tvItemCreatScene;
    this.tvManualTitle = tvManualTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that the view returned by the inflater is the layout root
    // bind expects. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_my_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySceneBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after a break it tells the message below which view was
    // missing.
    int id;
    missingId: {
      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The included layout is bound right after its view is found and before the remaining
      // lookups, so this runs even if a later lookup then fails.
      MainLayoutNoNetworkBinding binding_layoutError = MainLayoutNoNetworkBinding.bind(layoutError);

      id = R.id.ll_empty_layout;
      LinearLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_automatic_scene;
      RecyclerView rvAutomaticScene = ViewBindings.findChildViewById(rootView, id);
      if (rvAutomaticScene == null) {
        break missingId;
      }

      id = R.id.rv_manual_scenario;
      RecyclerView rvManualScenario = ViewBindings.findChildViewById(rootView, id);
      if (rvManualScenario == null) {
        break missingId;
      }

      id = R.id.tv_auto_title;
      AppCompatTextView tvAutoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_creat_scene;
      AppCompatTextView tvItemCreatScene = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCreatScene == null) {
        break missingId;
      }

      id = R.id.tv_manual_title;
      AppCompatTextView tvManualTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvManualTitle == null) {
        break missingId;
      }

      // All eight children were found at this point. The root cast requires a ConstraintLayout at
      // the top of the layout.
      return new FragmentMySceneBinding((ConstraintLayout) rootView, binding_layoutError, llEmptyLayout, refreshLayout, rvAutomaticScene, rvManualScenario, tvAutoTitle, tvItemCreatScene, tvManualTitle);
    }
    // Converts the numeric id to its resource name. For example, a missing refresh_layout yields a
    // message ending in id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

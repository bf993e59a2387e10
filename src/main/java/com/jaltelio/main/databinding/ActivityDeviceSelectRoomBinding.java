/*
 * Binds the activity_device_select_room layout, giving typed access to its content RecyclerView
 * and title bar. inflate creates the tree and delegates to bind, which looks both views up by ID
 * and wraps them with the ConstraintLayout root. bind throws on the first view that is missing.
 */
package com.jaltelio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.common.view.TitleBar;
import com.jaltelio.main.R;

public final class ActivityDeviceSelectRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final RecyclerView rvContentList;
  @NonNull
  public final TitleBar tbTitle;

  private ActivityDeviceSelectRoomBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvContentList, @NonNull TitleBar tbTitle) {
    this.rootView = rootView;
    this.rvContentList = rvContentList;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSelectRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent to get matching layout params but is never attached here;
    // addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_select_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSelectRoomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go rv_content_list first, then tb_title. If both are missing, only rv_content_list
    // is reported, since the first failure breaks out of the block.
    missingId: {
      id = R.id.rv_content_list;
      RecyclerView rvContentList = ViewBindings.findChildViewById(rootView, id);
      if (rvContentList == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityDeviceSelectRoomBinding((ConstraintLayout) rootView, rvContentList, tbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

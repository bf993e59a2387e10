/*
 * Ties the room management layout to typed fields. inflate builds the layout and passes the root
 * to bind, which finds the room list, the title bar and the new-room text by id. The first of the
 * three that is missing, in that order, ends the search with a NullPointerException naming its id.
 * The root must be a ConstraintLayout.
 */
package com.jaltelio.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.common.view.TitleBar;
import com.jaltelio.family.R;

public final class ActivityRoomManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final RecyclerView rvRoomManagement;
  @NonNull
  public final TitleBar tbTitle;
  @NonNull
  public final TextView tvRoomItemRoomNew;

  private ActivityRoomManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRoomManagement, @NonNull TitleBar tbTitle,
      @NonNull TextView tvRoomItemRoomNew) {
    this.rootView = rootView;
    this.rvRoomManagement = rvRoomManagement;
    this.tbTitle = tbTitle;
    this.tvRoomItemRoomNew = tvRoomItemRoomNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_room_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomManagementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_room_management;
      RecyclerView rvRoomManagement = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomManagement == null) {
        break missingId;
      }

      id = R.id.tb_title;
      // The view under tb_title must be the TitleBar class, or the assignment throws
      // ClassCastException. Its right text and icon may already have been hidden by its
      // constructor.
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_item_room_new;
      TextView tvRoomItemRoomNew = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomItemRoomNew == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException for any other root.
      return new ActivityRoomManagementBinding((ConstraintLayout) rootView, rvRoomManagement,
          tbTitle, tvRoomItemRoomNew);
    }
    // Uses the last id tried, which is the missing one, to build the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

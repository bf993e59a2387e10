/*
 * Ties the family details layout to typed fields. inflate builds the layout and hands its root to
 * bind, which looks up five required child views by id and stores them. The lookups run in a fixed
 * order, and the first one that finds nothing stops the search and raises a NullPointerException
 * naming that id. The root must be a LinearLayout.
 */
package com.jaltelio.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.family.R;

public final class ActivityFamilyDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ConstraintLayout clFamilyItemRoom;
  @NonNull
  public final RecyclerView rvFamilyMember;
  @NonNull
  public final TextView tvFamilyInvite;
  @NonNull
  public final TextView tvFamilyName;
  @NonNull
  public final TextView tvFamilyRoomCount;

  /**
   * Private, so every instance comes from bind with all of its views found.
   */
  private ActivityFamilyDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFamilyItemRoom, @NonNull RecyclerView rvFamilyMember,
      @NonNull TextView tvFamilyInvite, @NonNull TextView tvFamilyName,
      @NonNull TextView tvFamilyRoomCount) {
    this.rootView = rootView;
    this.clFamilyItemRoom = clFamilyItemRoom;
    this.rvFamilyMember = rvFamilyMember;
    this.tvFamilyInvite = tvFamilyInvite;
    this.tvFamilyName = tvFamilyName;
    this.tvFamilyRoomCount = tvFamilyRoomCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root gets its layout params from the parent. When attachToParent
    // is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_family_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before searching, so on a break id holds the view that was not found.
    missingId: {
      id = R.id.cl_family_item_room;
      ConstraintLayout clFamilyItemRoom = ViewBindings.findChildViewById(rootView, id);
      if (clFamilyItemRoom == null) {
        break missingId;
      }

      id = R.id.rv_family_member;
      RecyclerView rvFamilyMember = ViewBindings.findChildViewById(rootView, id);
      if (rvFamilyMember == null) {
        break missingId;
      }

      id = R.id.tv_family_invite;
      TextView tvFamilyInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyInvite == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_family_room_count;
      TextView tvFamilyRoomCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyRoomCount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityFamilyDetailsBinding((LinearLayout) rootView, clFamilyItemRoom,
          rvFamilyMember, tvFamilyInvite, tvFamilyName, tvFamilyRoomCount);
    }
    // Gives the id's full resource name, in package:id/name form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

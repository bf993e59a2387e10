/*
 * Holds typed references to the views of the fragment_home_devices layout: an edit area, a banner
 * with its title, an add-device row and a RecyclerView. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up each required child by id and either returns a
 * binding holding all of them or throws, naming the first one it could not find. Callers read the
 * views through public final fields, which are set once in the private constructor, and reach the
 * top-level ConstraintLayout through getRoot.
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

public final class FragmentHomeDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout clEditLayout;
  @NonNull
  public final ConstraintLayout clNewBanner;
  @NonNull
  public final LinearLayout llItemHomeDeviceAdd;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final AppCompatTextView tvNewBannerTitle;

  private FragmentHomeDevicesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEditLayout, @NonNull ConstraintLayout clNewBanner, @NonNull LinearLayout llItemHomeDeviceAdd, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvNewBannerTitle) {
    this.rootView = rootView;
    this.clEditLayout = clEditLayout;
    this.clNewBanner = clNewBanner;
    this.llItemHomeDeviceAdd = llItemHomeDeviceAdd;
    this.recyclerView = recyclerView;
    this.tvNewBannerTitle = tvNewBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent,
    // while the inflater returns the root itself rather than parent, so bind always receives the
    // layout root. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_home_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDevicesBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break out of the labeled block it still names
    // the view that was missing.
    int id;
    // Any break from this block skips the return and falls through to the throw below. The lookups
    // run in a fixed order, so only the first missing view in that order is reported.
    missingId: {
      id = R.id.cl_edit_layout;
      ConstraintLayout clEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (clEditLayout == null) {
        break missingId;
      }

      id = R.id.cl_new_banner;
      ConstraintLayout clNewBanner = ViewBindings.findChildViewById(rootView, id);
      if (clNewBanner == null) {
        break missingId;
      }

      id = R.id.ll_item_home_device_add;
      LinearLayout llItemHomeDeviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (llItemHomeDeviceAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_new_banner_title;
      AppCompatTextView tvNewBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBannerTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentHomeDevicesBinding((ConstraintLayout) rootView, clEditLayout, clNewBanner, llItemHomeDeviceAdd, recyclerView, tvNewBannerTitle);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, if the list were absent the name would end in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

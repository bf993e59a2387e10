/*
 * Gives typed access to the activity_main layout: a BottomNavigationView, a ConstraintLayout and a
 * text view with select-device IDs, a check icon, and five LinearLayouts. inflate creates the tree
 * and passes it to bind, which resolves all nine children by ID in field order and builds the
 * binding around the ConstraintLayout root. A single missing child aborts bind with an exception,
 * so a returned binding never holds a null field.
 */
package com.jaltelio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaltelio.main.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout clMainSelectDevice;
  @NonNull
  public final AppCompatImageView ivItemMainCheck;
  @NonNull
  public final LinearLayout llItemMainDeleteDevice;
  @NonNull
  public final LinearLayout llItemMainMobileDevice;
  @NonNull
  public final LinearLayout llItemMainRename;
  @NonNull
  public final LinearLayout llItemMainTop;
  @NonNull
  public final LinearLayout llMainBottomLayout;
  @NonNull
  public final BottomNavigationView navView;
  @NonNull
  public final AppCompatTextView tvMainSelectDeviceNumber;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMainSelectDevice, @NonNull AppCompatImageView ivItemMainCheck, @NonNull LinearLayout llItemMainDeleteDevice, @NonNull LinearLayout llItemMainMobileDevice, @NonNull LinearLayout llItemMainRename, @NonNull LinearLayout llItemMainTop, @NonNull LinearLayout llMainBottomLayout, @NonNull BottomNavigationView navView, @NonNull AppCompatTextView tvMainSelectDeviceNumber) {
    this.rootView = rootView;
    this.clMainSelectDevice = clMainSelectDevice;
    this.ivItemMainCheck = ivItemMainCheck;
    this.llItemMainDeleteDevice = llItemMainDeleteDevice;
    this.llItemMainMobileDevice = llItemMainMobileDevice;
    this.llItemMainRename = llItemMainRename;
    this.llItemMainTop = llItemMainTop;
    this.llMainBottomLayout = llMainBottomLayout;
    this.navView = navView;
    this.tvMainSelectDeviceNumber = tvMainSelectDeviceNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, but the false flag keeps the inflater from
    // attaching it; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in the order the fields are declared, and each sets id first. If
    // nav_view is the only absent child, the first seven lookups succeed and the break fires with
    // id at R.id.nav_view.
    missingId: {
      id = R.id.cl_main_select_device;
      ConstraintLayout clMainSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (clMainSelectDevice == null) {
        break missingId;
      }

      id = R.id.iv_item_main_check;
      AppCompatImageView ivItemMainCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMainCheck == null) {
        break missingId;
      }

      id = R.id.ll_item_main_delete_device;
      LinearLayout llItemMainDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (llItemMainDeleteDevice == null) {
        break missingId;
      }

      id = R.id.ll_item_main_mobile_device;
      LinearLayout llItemMainMobileDevice = ViewBindings.findChildViewById(rootView, id);
      if (llItemMainMobileDevice == null) {
        break missingId;
      }

      id = R.id.ll_item_main_rename;
      LinearLayout llItemMainRename = ViewBindings.findChildViewById(rootView, id);
      if (llItemMainRename == null) {
        break missingId;
      }

      id = R.id.ll_item_main_top;
      LinearLayout llItemMainTop = ViewBindings.findChildViewById(rootView, id);
      if (llItemMainTop == null) {
        break missingId;
      }

      id = R.id.ll_main_bottom_layout;
      LinearLayout llMainBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainBottomLayout == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tv_main_select_device_number;
      AppCompatTextView tvMainSelectDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMainSelectDeviceNumber == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups returned non-null. The root cast still throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, clMainSelectDevice, ivItemMainCheck, llItemMainDeleteDevice, llItemMainMobileDevice, llItemMainRename, llItemMainTop, llMainBottomLayout, navView, tvMainSelectDeviceNumber);
    }
    // getResourceName converts the integer ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a layout whose root is a LinearLayout and binds no child views, so getRoot is the only
 * view it exposes.
 */
package com.jaltelio.main.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainLayoutNoNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MainLayoutNoNetworkBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutNoNetworkBinding bind(@NonNull View rootView) {
    // A null root fails here; a root of another view type fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MainLayoutNoNetworkBinding((LinearLayout) rootView);
  }
}

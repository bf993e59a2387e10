/*
 * Wraps the activity_device_detail layout. inflate creates the tree, and bind pulls out the title
 * bar and the BaseWebView by ID under a ConstraintLayout root. bind throws unless both are found,
 * so both public fields are non-null on any returned binding.
 */
package com.jaltelio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.base.base.BaseWebView;
import com.jaltelio.common.view.TitleBar;
import com.jaltelio.main.R;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TitleBar tbTitle;
  @NonNull
  public final BaseWebView webView;

  private ActivityDeviceDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar tbTitle, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the root joins parent solely through the
    // addView below.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when web_view is missing the break leaves id at
    // R.id.web_view and the exception names that resource.
    missingId: {
      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ActivityDeviceDetailBinding((ConstraintLayout) rootView, tbTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

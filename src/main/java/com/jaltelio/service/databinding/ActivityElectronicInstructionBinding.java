/*
 * Wraps the activity_electronic_instruction layout in an object whose final fields hold its title
 * bar and web view. Both inflate overloads inflate the layout and end in bind, which also serves
 * views inflated elsewhere. An instance is built only after every required child has been found,
 * so its fields are never null.
 */
package com.jaltelio.service.databinding;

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
import com.jaltelio.service.R;

public final class ActivityElectronicInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BaseWebView webView;

  private ActivityElectronicInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar titleBar, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElectronicInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElectronicInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so bind works on the new root whatever the flag says. With a
    // null parent, the layout_ attributes on the root element are not applied.
    View root = inflater.inflate(R.layout.activity_electronic_instruction, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElectronicInstructionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityElectronicInstructionBinding((ConstraintLayout) rootView, titleBar,
          webView);
    }
    // id still holds the lookup that failed. For example, a missing web view yields a message
    // ending in a name of the form package:id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

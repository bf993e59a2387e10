/*
 * Binds the layout_select_room_item layout, whose whole content is one AppCompatTextView, reached
 * only through getRoot.
 */
package com.jaltelio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.jaltelio.main.R;

public final class LayoutSelectRoomItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private LayoutSelectRoomItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the text view itself rather than parent.
    // addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectRoomItemBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null test and the cast below. The cast
    // throws ClassCastException if the root is not an AppCompatTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutSelectRoomItemBinding((AppCompatTextView) rootView);
  }
}

/*
 * Holds typed references to the six required child views of the consumable list layout. inflate
 * builds the layout and hands its root to bind, which looks up each child by id in a fixed order.
 * bind either returns a binding holding all six or throws, naming the first id it could not find.
 * The root view itself must be a ConstraintLayout.
 */
package com.jaltelio.service.databinding;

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

import com.jaltelio.service.R;

public final class LayoutServiceConsumableListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final LinearLayout llContentLayout;
  @NonNull
  public final AppCompatTextView tvDeviceTopHint;
  @NonNull
  public final AppCompatTextView tvPrice;
  @NonNull
  public final AppCompatImageView tvProductIcon;
  @NonNull
  public final AppCompatTextView tvProductName;
  @NonNull
  public final AppCompatTextView tvProductPrice;

  private LayoutServiceConsumableListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContentLayout, @NonNull AppCompatTextView tvDeviceTopHint,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatImageView tvProductIcon,
      @NonNull AppCompatTextView tvProductName, @NonNull AppCompatTextView tvProductPrice) {
    this.rootView = rootView;
    this.llContentLayout = llContentLayout;
    this.tvDeviceTopHint = tvDeviceTopHint;
    this.tvPrice = tvPrice;
    this.tvProductIcon = tvProductIcon;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceConsumableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the root rather than the parent, and the root is
    // then added by hand; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_service_consumable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceConsumableListBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the child that was missing.
    int id;
    // A null lookup breaks out of this labelled block and falls through to the throw below; only a
    // complete set of views reaches the return.
    missingId: {
      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_top_hint;
      AppCompatTextView tvDeviceTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTopHint == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_icon;
      AppCompatImageView tvProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvProductIcon == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      AppCompatTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      AppCompatTextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutServiceConsumableListBinding((ConstraintLayout) rootView, llContentLayout,
          tvDeviceTopHint, tvPrice, tvProductIcon, tvProductName, tvProductPrice);
    }
    // If both tv_price and tv_product_name were missing, the message would name only tv_price, the
    // first one checked, as a full resource name ending in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

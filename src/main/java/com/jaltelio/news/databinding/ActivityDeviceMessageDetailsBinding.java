/*
 * Ties the layout activity_device_message_details to typed fields: its ConstraintLayout root, a
 * TitleBar and three TextViews. inflate() builds the view tree and passes it to bind(), which
 * looks up each child by id in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. DeviceMessageDetailsActivity fills the title and the three texts through
 * these fields.
 */
package com.jaltelio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.common.view.TitleBar;
import com.jaltelio.news.R;

public final class ActivityDeviceMessageDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TitleBar tbTitle;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvDevice;

  private ActivityDeviceMessageDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar tbTitle, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvDevice) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDevice = tvDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for its layout parameters but not attached, so attachment happens
    // only through the addView below.
    View root = inflater.inflate(R.layout.activity_device_message_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMessageDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it names the absent view.
    int id;
    // A break from this block skips the constructor and goes to the error below.
    missingId: {
      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityDeviceMessageDetailsBinding((ConstraintLayout) rootView, tbTitle,
          tvContent, tvDate, tvDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a list row holding a notification switch and a device name text under a ConstraintLayout
 * root. inflate creates the row, attaches it when asked and calls bind. bind checks the two
 * children in order and throws with the first missing id's resource name, so a returned binding
 * has both.
 */
package com.jaltelio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.news.R;

public final class LayoutDeviceNotificationManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final SwitchCompat switchOnNotification;
  @NonNull
  public final TextView tvDeviceName;

  /**
   * Reached only from bind, once both children are found.
   */
  private LayoutDeviceNotificationManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchOnNotification, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.switchOnNotification = switchOnNotification;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceNotificationManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only contributes layout params. addView follows when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_scene_notification_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceNotificationManagementBinding bind(@NonNull View rootView) {
    int id;
    // The switch is checked before the name text, so if both were missing the error names
    // switch_on_notification.
    missingId: {
      id = R.id.switch_on_notification;
      SwitchCompat switchOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchOnNotification == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new LayoutDeviceNotificationManagementBinding((ConstraintLayout) rootView,
          switchOnNotification, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

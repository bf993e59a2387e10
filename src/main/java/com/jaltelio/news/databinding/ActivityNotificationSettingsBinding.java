/*
 * Gives typed access to the ten views of the notification settings screen (three switches, six row
 * containers and one text) under a ConstraintLayout root. inflate builds the layout detached, adds
 * it to the given parent when asked, and hands the result to bind. bind looks up every required
 * child by id in a fixed order. It either builds the binding from all of them or throws, naming
 * the first id it could not find. Instances are created only through bind, so every public field
 * is non-null once a binding exists.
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

public final class ActivityNotificationSettingsBinding implements ViewBinding {
  /**
   * The inflated root itself, which getRoot returns. bind casts the incoming view to this type, so
   * the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout clItemDeviceNotification;
  @NonNull
  public final ConstraintLayout clItemDeviceNotificationManagement;
  @NonNull
  public final ConstraintLayout clItemNoDisturbing;
  @NonNull
  public final ConstraintLayout clItemSceneNotification;
  @NonNull
  public final ConstraintLayout clItemSceneNotificationManagement;
  @NonNull
  public final ConstraintLayout clReceiveSystemNotification;
  @NonNull
  public final SwitchCompat switchOnDevice;
  @NonNull
  public final SwitchCompat switchOnScene;
  @NonNull
  public final SwitchCompat switchOnSystem;
  @NonNull
  public final TextView tvNoDisturbing;

  /**
   * Private so that only bind can build an instance, after it has checked each argument for null.
   */
  private ActivityNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemDeviceNotification,
      @NonNull ConstraintLayout clItemDeviceNotificationManagement,
      @NonNull ConstraintLayout clItemNoDisturbing,
      @NonNull ConstraintLayout clItemSceneNotification,
      @NonNull ConstraintLayout clItemSceneNotificationManagement,
      @NonNull ConstraintLayout clReceiveSystemNotification, @NonNull SwitchCompat switchOnDevice,
      @NonNull SwitchCompat switchOnScene, @NonNull SwitchCompat switchOnSystem,
      @NonNull TextView tvNoDisturbing) {
    this.rootView = rootView;
    this.clItemDeviceNotification = clItemDeviceNotification;
    this.clItemDeviceNotificationManagement = clItemDeviceNotificationManagement;
    this.clItemNoDisturbing = clItemNoDisturbing;
    this.clItemSceneNotification = clItemSceneNotification;
    this.clItemSceneNotificationManagement = clItemSceneNotificationManagement;
    this.clReceiveSystemNotification = clReceiveSystemNotification;
    this.switchOnDevice = switchOnDevice;
    this.switchOnScene = switchOnScene;
    this.switchOnSystem = switchOnSystem;
    this.tvNoDisturbing = tvNoDisturbing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView gives the same result as attaching, while the
    // parent still supplies layout params. When attachToParent is true, parent is dereferenced, so
    // a null parent is allowed only with false.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break out of this labelled block leaves it on
    // the first missing view. The lookups run in field order and stop at the first failure.
    missingId: {
      id = R.id.cl_item_device_notification;
      ConstraintLayout clItemDeviceNotification = ViewBindings.findChildViewById(rootView, id);
      if (clItemDeviceNotification == null) {
        break missingId;
      }

      id = R.id.cl_item_device_notification_management;
      ConstraintLayout clItemDeviceNotificationManagement = ViewBindings.findChildViewById(rootView, id);
      if (clItemDeviceNotificationManagement == null) {
        break missingId;
      }

      id = R.id.cl_item_no_disturbing;
      ConstraintLayout clItemNoDisturbing = ViewBindings.findChildViewById(rootView, id);
      if (clItemNoDisturbing == null) {
        break missingId;
      }

      id = R.id.cl_item_scene_notification;
      ConstraintLayout clItemSceneNotification = ViewBindings.findChildViewById(rootView, id);
      if (clItemSceneNotification == null) {
        break missingId;
      }

      id = R.id.cl_item_scene_notification_management;
      ConstraintLayout clItemSceneNotificationManagement = ViewBindings.findChildViewById(rootView, id);
      if (clItemSceneNotificationManagement == null) {
        break missingId;
      }

      id = R.id.cl_receive_system_notification;
      ConstraintLayout clReceiveSystemNotification = ViewBindings.findChildViewById(rootView, id);
      if (clReceiveSystemNotification == null) {
        break missingId;
      }

      id = R.id.switch_on_device;
      SwitchCompat switchOnDevice = ViewBindings.findChildViewById(rootView, id);
      if (switchOnDevice == null) {
        break missingId;
      }

      id = R.id.switch_on_scene;
      SwitchCompat switchOnScene = ViewBindings.findChildViewById(rootView, id);
      if (switchOnScene == null) {
        break missingId;
      }

      id = R.id.switch_on_system;
      SwitchCompat switchOnSystem = ViewBindings.findChildViewById(rootView, id);
      if (switchOnSystem == null) {
        break missingId;
      }

      id = R.id.tv_no_disturbing;
      TextView tvNoDisturbing = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDisturbing == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityNotificationSettingsBinding((ConstraintLayout) rootView,
          clItemDeviceNotification, clItemDeviceNotificationManagement, clItemNoDisturbing,
          clItemSceneNotification, clItemSceneNotificationManagement, clReceiveSystemNotification,
          switchOnDevice, switchOnScene, switchOnSystem, tvNoDisturbing);
    }
    // getResourceName turns the int id into its full name. If switch_on_scene were absent, the
    // message would end with id/switch_on_scene rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

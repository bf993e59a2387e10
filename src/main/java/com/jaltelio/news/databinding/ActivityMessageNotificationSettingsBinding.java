/*
 * Ties the layout activity_message_notification_settings to typed fields: a ConstraintLayout root,
 * a SwitchCompat, a TitleBar and two TextViews. bind() finds the four children by id in order and
 * builds the binding only when each is found; otherwise it throws a NullPointerException naming
 * the first absent one. MessageNotificationSettingsActivity reads the switch and both time texts
 * from here and saves through the title bar's right text.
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

import com.jaltelio.common.view.TitleBar;
import com.jaltelio.news.R;

public final class ActivityMessageNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final SwitchCompat switchOnDisturb;
  @NonNull
  public final TitleBar tbTitle;
  @NonNull
  public final TextView tvBeginTime;
  @NonNull
  public final TextView tvEndTime;

  private ActivityMessageNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchOnDisturb, @NonNull TitleBar tbTitle,
      @NonNull TextView tvBeginTime, @NonNull TextView tvEndTime) {
    this.rootView = rootView;
    this.switchOnDisturb = switchOnDisturb;
    this.tbTitle = tbTitle;
    this.tvBeginTime = tvBeginTime;
    this.tvEndTime = tvEndTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment waits for the addView below.
    View root = inflater.inflate(R.layout.activity_message_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNotificationSettingsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the error can name it.
    int id;
    missingId: {
      // With switch_on_disturb present and tv_begin_time absent, the third lookup breaks out and
      // the error names tv_begin_time.
      id = R.id.switch_on_disturb;
      SwitchCompat switchOnDisturb = ViewBindings.findChildViewById(rootView, id);
      if (switchOnDisturb == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_begin_time;
      TextView tvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMessageNotificationSettingsBinding((ConstraintLayout) rootView,
          switchOnDisturb, tbTitle, tvBeginTime, tvEndTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

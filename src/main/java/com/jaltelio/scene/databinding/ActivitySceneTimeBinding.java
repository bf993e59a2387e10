/*
 * Holds typed references to the views of the activity_scene_time layout: a title bar, a checkbox,
 * two LinearLayouts, begin and end TimePickers, and three text views. inflate builds the layout
 * from a LayoutInflater and hands its root to bind. bind looks up each required child by id and
 * builds the binding only when all nine are found. Callers reach the views through the public
 * final fields and reach the root through getRoot.
 */
package com.jaltelio.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltelio.common.view.TitleBar;
import com.jaltelio.scene.R;

public final class ActivitySceneTimeBinding implements ViewBinding {
  /**
   * The root, cast to ConstraintLayout in bind; a layout whose root is another view type makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TitleBar tbTitle;
  @NonNull
  public final CheckBox cbWholeDay;
  @NonNull
  public final LinearLayout llTimeRange;
  @NonNull
  public final TextView tvBeginLabel;
  @NonNull
  public final TimePicker tpBegin;
  @NonNull
  public final LinearLayout llEnd;
  @NonNull
  public final TimePicker tpEnd;
  @NonNull
  public final TextView tvRepeat;
  @NonNull
  public final TextView tvItemOk;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySceneTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar tbTitle,
      @NonNull CheckBox cbWholeDay, @NonNull LinearLayout llTimeRange,
      @NonNull TextView tvBeginLabel, @NonNull TimePicker tpBegin, @NonNull LinearLayout llEnd,
      @NonNull TimePicker tpEnd, @NonNull TextView tvRepeat, @NonNull TextView tvItemOk) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.cbWholeDay = cbWholeDay;
    this.llTimeRange = llTimeRange;
    this.tvBeginLabel = tvBeginLabel;
    this.tpBegin = tpBegin;
    this.llEnd = llEnd;
    this.tpEnd = tpEnd;
    this.tvRepeat = tvRepeat;
    this.tvItemOk = tvItemOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view;
    // adding happens below only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scene_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and the first null breaks out of this labeled block
    // with id still naming that view. So the exception reports the first missing id in this order,
    // even if later ones are missing too.
    missingId: {
      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.cb_whole_day;
      CheckBox cbWholeDay = ViewBindings.findChildViewById(rootView, id);
      if (cbWholeDay == null) {
        break missingId;
      }

      id = R.id.ll_time_range;
      LinearLayout llTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (llTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_begin_label;
      TextView tvBeginLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginLabel == null) {
        break missingId;
      }

      id = R.id.tp_begin;
      TimePicker tpBegin = ViewBindings.findChildViewById(rootView, id);
      if (tpBegin == null) {
        break missingId;
      }

      id = R.id.ll_end;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.tp_end;
      TimePicker tpEnd = ViewBindings.findChildViewById(rootView, id);
      if (tpEnd == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_item_ok;
      TextView tvItemOk = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOk == null) {
        break missingId;
      }

      return new ActivitySceneTimeBinding((ConstraintLayout) rootView, tbTitle, cbWholeDay,
          llTimeRange, tvBeginLabel, tpBegin, llEnd, tpEnd, tvRepeat, tvItemOk);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

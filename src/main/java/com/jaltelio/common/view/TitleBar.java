/*
 * Builds a title bar in code as a FrameLayout of four children: a back image at the start edge, a
 * centred title, and a right text and a right icon that are both anchored to the end edge. The
 * constructor reads the TitleBar styleable attributes once to fill the title, right text and icon,
 * and to hide whichever right-hand views are not set. Screens reach the back, right text and right
 * icon views through the getters to attach their own click handlers, and change the texts through
 * the setters.
 */
package com.jaltelio.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaltelio.base.utils.DisplayUtil;
import com.jaltelio.common.R;

/**
 * The screens' title bar: back on the left (closes the screen), the title in the middle, a text
 * and an icon on the right (app:titleRightText, app:titleRightIcon), each shown when set.
 */
public class TitleBar extends FrameLayout {
    private final View leftLayoutView;
    private final TextView middleTextView;
    private final TextView rightTextView;
    private final ImageView rightIconView;

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 16 dp in pixels, used as the horizontal padding of the back, right text and right icon
        // views so that each has a wider tap area than its image or text.
        int padding = DisplayUtil.INSTANCE.dpToPx(16);
        ImageView back = new ImageView(context);
        back.setImageResource(R.mipmap.ic_title_back);
        back.setPadding(padding, 0, padding, 0);
        leftLayoutView = back;
        // Goes back only when the view's context is itself an Activity; if the context only wraps
        // an Activity, the tap does nothing.
        leftLayoutView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

        middleTextView = new TextView(context);
        middleTextView.setTextColor(Color.parseColor("#2D2D2D"));
        middleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(middleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightTextView = new TextView(context);
        rightTextView.setTextColor(Color.parseColor("#2D2D2D"));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(padding, 0, padding, 0);
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));

        rightIconView = new ImageView(context);
        rightIconView.setPadding(padding, 0, padding, 0);
        addView(rightIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setMiddleText(a.getString(R.styleable.TitleBar_titleMiddleText));
        String rightText = a.getString(R.styleable.TitleBar_titleRightText);
        // A missing attribute gives null, which leaves no text and hides the view; an attribute
        // that is present but blank still leaves the view visible.
        setRightText(rightText == null ? "" : rightText);
        rightTextView.setVisibility(rightText == null ? GONE : VISIBLE);
        // An id of 0 means no icon attribute was set, so the icon view is hidden; any resource id
        // that was set is shown.
        int icon = a.getResourceId(R.styleable.TitleBar_titleRightIcon, 0);
        if (icon != 0) {
            rightIconView.setImageResource(icon);
        } else {
            rightIconView.setVisibility(GONE);
        }
        // Returns the TypedArray for reuse, so it must not be read after this.
        a.recycle();
    }

    public View getLeftLayoutView() {
        return leftLayoutView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public View getRightIconView() {
        return rightIconView;
    }

    public void setMiddleText(@Nullable String text) {
        middleTextView.setText(text);
    }

    /**
     * Sets only the text, so a right text hidden at construction stays hidden.
     */
    public void setRightText(String text) {
        rightTextView.setText(text);
    }
}

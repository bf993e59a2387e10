package com.jaltelio.base.base;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The modal loading indicator of the base screens. */
final class LoadingDialog extends Dialog {
    LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}

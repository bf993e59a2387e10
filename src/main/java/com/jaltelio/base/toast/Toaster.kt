package com.jaltelio.base.toast

import android.widget.Toast
import com.jaltelio.base.helper.ArrowAppHelper

object Toaster {
    /** Shows a short toast; null or empty text shows nothing. */
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        Toast.makeText(ArrowAppHelper.getApplication(), text, Toast.LENGTH_SHORT).show()
    }
}

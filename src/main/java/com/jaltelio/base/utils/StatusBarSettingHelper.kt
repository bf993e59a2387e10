package com.jaltelio.base.utils

import android.app.Activity
import android.graphics.Color
import android.view.View

object StatusBarSettingHelper {
    /** Lets the content draw under a transparent status bar. */
    @Suppress("DEPRECATION")
    fun setStatusBarTranslucent(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** [dark] true gives dark status-bar text, false light text. */
    @Suppress("DEPRECATION")
    fun statusBarLightMode(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}

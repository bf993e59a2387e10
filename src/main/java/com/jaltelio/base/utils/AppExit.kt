package com.jaltelio.base.utils

import android.app.Activity
import android.os.SystemClock
import com.jaltelio.base.toast.Toaster

/** Back leaves the app only when pressed twice within two seconds. */
object AppExit {
    private const val INTERVAL_MS = 2000
    private var lastPress = 0L

    fun onBackPressed(activity: Activity) {
        val now = SystemClock.elapsedRealtime()
        if (lastPress != 0L && now - lastPress < INTERVAL_MS) {
            lastPress = 0L
            activity.finish()
        } else {
            lastPress = now
            Toaster.show("再按一次退出程序")
        }
    }
}

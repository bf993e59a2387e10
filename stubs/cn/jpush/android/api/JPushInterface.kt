/*
 * Stand-in for the JPush Android client (cn.jiguang.sdk:jpush, which no registry here serves):
 * the members the app calls. The push service itself is not rebuilt: the registration id is made
 * on this device. README, "Stand-ins".
 */
package cn.jpush.android.api

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import java.util.UUID

object JPushInterface {
    /** This device's registration id for pushes. */
    @JvmStatic
    fun getRegistrationID(context: Context): String {
        val prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE)
        return prefs.getString("registration_id", null)
            ?: UUID.randomUUID().toString().replace("-", "").also {
                prefs.edit().putString("registration_id", it).apply()
            }
    }

    /** 1 when the app may show notifications, else 0. */
    @JvmStatic
    fun isNotificationEnabled(context: Context): Int =
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) 1 else 0

    /** Opens the system's notification settings of the app. */
    @JvmStatic
    fun goToAppNotificationSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/*
 * Reads the app's version name from the package manager; it is empty when there is none.
 */
package com.jaltelio.base.manager

import android.content.Context

object AppManager {
    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}

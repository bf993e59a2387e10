package com.jaltelio.common.appupdate.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

object ApkUtil {
    /** Deletes the APK that an earlier update left at [path]. */
    fun deleteOldApk(context: Context, path: String) {
        File(path).delete()
    }

    /** Opens the system installer for [file], shared with it through [uri]. */
    fun installAPK(context: Context, uri: Uri, file: File) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }
}

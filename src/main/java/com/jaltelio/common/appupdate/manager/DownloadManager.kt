/*
 * Runs one APK download through OkHttp's asynchronous queue. download creates the notification
 * channel and shows 0 %. It then streams the body to a .part file while updating a single shared
 * notification, renames the file, and opens the installer. Both OkHttp callbacks run off the main
 * thread, so only the install step is posted back to the activity. cancel stops the call and
 * removes the notification.
 */
package com.jaltelio.common.appupdate.manager

import android.app.Activity
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import com.jaltelio.common.appupdate.util.ApkUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads the new APK to externalCacheDir/apkName, showing the progress in a notification, then
 * opens the installer for it.
 */
class DownloadManager private constructor(
    private val activity: Activity,
    private val apkUrl: String,
    private val apkName: String,
    private val smallIcon: Int
) {
    private var call: Call? = null
    private val notifications = NotificationManagerCompat.from(activity)

    class Builder(private val activity: Activity) {
        private var apkUrl = ""
        private var apkName = ""
        private var smallIcon = 0

        fun apkUrl(url: String) = apply { apkUrl = url }
        fun apkName(name: String) = apply { apkName = name }
        fun smallIcon(icon: Int) = apply { smallIcon = icon }
        fun build() = DownloadManager(activity, apkUrl, apkName, smallIcon)
    }

    fun download() {
        val file = File(activity.externalCacheDir, apkName)
        // Writing to a .part sibling and renaming it only after the stream ends keeps a
        // half-written download from sitting at the final path.
        val part = File(file.path + ".part")
        // On Android 8 and later the channel must exist before the first notify for anything to
        // show. Creating a channel that already exists changes nothing.
        notifications.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_LOW).setName("应用更新").build()
        )
        notify("正在下载新版本", 0)
        call = OkHttpClient().newCall(Request.Builder().url(apkUrl).build()).apply {
            enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    notify("下载失败", null)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        val body = it.body
                        // use is inline, so this return leaves onResponse itself. A non-2xx reply
                        // or a missing body therefore shows the failure notice and skips both the
                        // rename and the install.
                        if (!it.isSuccessful || body == null) return onFailure(call, IOException("HTTP ${it.code}"))
                        // contentLength is -1 when the length is unknown. In that case total > 0
                        // fails and the bar stays at 0 until the download completes.
                        val total = body.contentLength()
                        var done = 0L
                        var percent = 0
                        part.outputStream().use { out ->
                            body.byteStream().use { input ->
                                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read < 0) break
                                    out.write(buffer, 0, read)
                                    done += read
                                    // Progress is re-sent only when the whole percent rises, which
                                    // caps the updates at about 100. With total 2,000,000, 20,000
                                    // bytes give 1 %, and the next update waits for 40,000. done
                                    // is a Long, so done * 100 does not overflow an Int.
                                    if (total > 0 && (done * 100 / total).toInt() > percent) {
                                        percent = (done * 100 / total).toInt()
                                        notify("正在下载新版本", percent)
                                    }
                                }
                            }
                        }
                    }
                    part.renameTo(file)
                    notify("下载完成", null)
                    activity.runOnUiThread {
                        // The authority must match the FileProvider that the manifest declares as
                        // packageName + ".fileProvider", or getUriForFile throws.
                        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", file)
                        ApkUtil.installAPK(activity, uri, file)
                    }
                }
            })
        }
    }

    fun cancel() {
        // Before download runs, call is null, so only the notification is cleared.
        call?.cancel()
        notifications.cancel(NOTIFICATION_ID)
    }

    /** Shows [title] with the [percent] done, or without a progress bar when null. */
    private fun notify(title: String, percent: Int?) {
        val builder = NotificationCompat.Builder(activity, CHANNEL)
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setOnlyAlertOnce(true)
        percent?.let { builder.setProgress(100, it, false) }
        notifications.notify(NOTIFICATION_ID, builder.build())
    }

    private companion object {
        const val CHANNEL = "app_update"
        /**
         * Every notify uses this one id, so the progress, failure and completion notices replace
         * each other in one notification.
         */
        const val NOTIFICATION_ID = 1001
    }
}

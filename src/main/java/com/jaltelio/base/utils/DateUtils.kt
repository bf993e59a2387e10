package com.jaltelio.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates travel as "yyyy-MM-dd HH:mm:ss" text. */
object DateUtils {
    private const val DATE_TIME = "yyyy-MM-dd HH:mm:ss"

    private fun reformat(text: String?, to: String): String {
        if (text.isNullOrEmpty()) return ""
        val date = runCatching { SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(text) }.getOrNull() ?: return text
        return SimpleDateFormat(to, Locale.CHINA).format(date)
    }

    /** Today, "yyyy-MM-dd". */
    fun getCurDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    /** The time of day, "HH:mm". */
    fun formatTime(text: String?): String = reformat(text, "HH:mm")

    /** Compares two "HH:mm" times: negative, zero or positive as [a] is before, at or after [b]. */
    fun compareTime(a: String, b: String): Int = a.compareTo(b)

    /** The day, "yyyy-MM-dd", that the scene log groups its entries by. */
    fun formatDay(text: String?): String = reformat(text, "yyyy-MM-dd")

    /** A duration in seconds as shown, e.g. "1小时5分30秒". */
    fun secToTime(sec: Long): String {
        val hours = sec / 3600
        val minutes = sec % 3600 / 60
        val seconds = sec % 60
        return buildString {
            if (hours > 0) append(hours).append("小时")
            if (minutes > 0) append(minutes).append("分")
            if (seconds > 0 || isEmpty()) append(seconds).append("秒")
        }
    }
}

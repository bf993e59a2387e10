/*
 * Writes info and error logs under one shared tag, unless the caller gives another.
 */
package com.jaltelio.base.log

import android.util.Log

object LogUtil {
    private const val TAG = "jaltelio"

    fun i(msg: String, tag: String = TAG) {
        Log.i(tag, msg)
    }

    fun e(msg: String, tag: String = TAG) {
        Log.e(tag, msg)
    }
}

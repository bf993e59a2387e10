/*
 * Splits a stored second count into two 0 to 59 pickers and joins them back into seconds on
 * confirm.
 */
package com.jaltelio.common.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog

/** A delay in minutes and seconds; "确定" gives it in seconds, as text. */
object TimeSelectionMSDialog {
    class Builder(private val context: Context) {
        private var onChoose: (String) -> Unit = {}
        private var seconds = 0

        fun setOnItemChooseCall(call: (String) -> Unit) = apply { onChoose = call }

        /**
         * Null or non-numeric text starts the pickers at 0:00.
         */
        fun setEditData(seconds: String?) = apply { this.seconds = seconds?.toIntOrNull() ?: 0 }

        /**
         * Each entry shows its number with the unit appended. A start value outside 0 to 59 is
         * clamped rather than rejected.
         */
        private fun picker(unit: String, value: Int) = NumberPicker(context).apply {
            minValue = 0
            maxValue = 59
            displayedValues = (0..59).map { "$it$unit" }.toTypedArray()
            this.value = value.coerceIn(0, 59)
        }

        fun show(): AlertDialog {
            // For example, "125" starts at 2 minutes and 5 seconds. "3700" gives 61 minutes,
            // clamped to 59, with 40 seconds. A negative count clamps both pickers to 0.
            val minutes = picker("分", seconds / 60)
            val secs = picker("秒", seconds % 60)
            val row = LinearLayout(context).apply {
                addView(minutes, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(secs, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
            // The result is minutes * 60 + seconds, so 2 and 5 give "125", and the largest
            // possible value is "3599".
            return AlertDialog.Builder(context).setTitle("延时").setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { _, _ -> onChoose((minutes.value * 60 + secs.value).toString()) }
                .show()
        }
    }
}

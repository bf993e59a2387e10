/*
 * Shows a list of start conditions and reports the chosen key through the callback; setShowItem
 * can drop the manual and timed entries before show is called.
 */
package com.jaltelio.scene.dialog

import android.app.Activity

/** How a scene starts: "1" by hand, "2" on a device's state, "3" at a time. */
object AddConditionDialog {
    class Builder(private val context: Activity) {
        private var onChoose: (String) -> Unit = {}
        private var showManual = true
        private var showTime = true

        fun setOnItemChooseCall(call: (String) -> Unit) = apply { onChoose = call }

        fun setShowItem(showManual: Boolean, showTime: Boolean) = apply {
            this.showManual = showManual
            this.showTime = showTime
        }

        /**
         * Filtering keeps the keys intact; for example, setShowItem(false, true) lists only "2"
         * and "3", and tapping the first row still reports "2".
         */
        fun show() = chooseOne(context, "添加触发条件",
            listOf("1" to "手动执行", "2" to "设备状态变化时", "3" to "定时")
                .filter { (showManual || it.first != "1") && (showTime || it.first != "3") }, onChoose)
    }
}

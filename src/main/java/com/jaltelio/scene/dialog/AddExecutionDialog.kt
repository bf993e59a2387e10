package com.jaltelio.scene.dialog

import android.app.Activity

/** What a scene does: "1" a device action, "2" run a scene, "3" a delay. */
object AddExecutionDialog {
    class Builder(private val context: Activity) {
        private var onChoose: (String) -> Unit = {}

        fun setOnItemChooseCall(call: (String) -> Unit) = apply { onChoose = call }

        fun show() = chooseOne(context, "添加执行任务",
            listOf("1" to "控制设备", "2" to "执行场景", "3" to "延时"), onChoose)
    }
}

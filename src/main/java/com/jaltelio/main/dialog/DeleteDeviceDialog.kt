/*
 * Shows a confirm dialog that puts the count string into its text; show builds it through
 * HintContentDialog and returns the shown dialog so the caller can keep or dismiss it.
 */
package com.jaltelio.main.dialog

import android.app.Activity
import android.app.Dialog
import com.jaltelio.common.dialog.HintContentDialog

/** Confirms deleting [count] devices; [onConfirm] runs on "删除". */
class DeleteDeviceDialog private constructor() {

    class Builder(private val activity: Activity, private val count: String, private val onConfirm: () -> Unit) {
        fun show(): Dialog = HintContentDialog.Builder(activity)
            .setContent("确定删除选中的${count}个设备吗？")
            .setRightBtn("删除")
            .setonConfirmListener {
                // The dialog handed to the listener is nullable; when it is null nothing is
                // dismissed, but onConfirm still runs.
                it?.dismiss()
                onConfirm()
            }
            .show()
    }
}

/*
 * Builds the rename dialog: setData and setOnNicknameCall may be called in any order before show,
 * which passes the stored name and callback to EditNameDialog and shows it.
 */
package com.jaltelio.main.dialog

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.jaltelio.common.dialog.EditNameDialog

/** Asks for a device's new name, pre-filled with the current one. */
class EditDeviceNameDialog {

    class Builder(private val activity: FragmentActivity) {
        /**
         * Stays empty unless setData is called, so the dialog then opens with a blank name.
         */
        private var name = ""
        private var onNickname: (String) -> Unit = {}

        fun setOnNicknameCall(call: (String) -> Unit) = apply { onNickname = call }
        fun setData(name: String) = apply { this.name = name }

        fun show(): Dialog = EditNameDialog(activity, "修改设备名称", name, onNickname).apply { show() }
    }
}

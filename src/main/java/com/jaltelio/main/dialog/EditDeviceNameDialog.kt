package com.jaltelio.main.dialog

import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.toast.Toaster
import com.jaltelio.main.R

/** Asks for a device's new name, pre-filled with the current one. */
class EditDeviceNameDialog private constructor(activity: FragmentActivity) : Dialog(activity) {

    class Builder(private val activity: FragmentActivity) {
        private var name = ""
        private var onNickname: (String) -> Unit = {}

        fun setOnNicknameCall(call: (String) -> Unit) = apply { onNickname = call }
        fun setData(name: String) = apply { this.name = name }

        fun show(): Dialog = EditDeviceNameDialog(activity).apply {
            setContentView(R.layout.dialog_edit_device_name)
            val input = findViewById<EditText>(R.id.et_device_name)
            input.setText(name)
            findViewById<TextView>(R.id.tv_dialog_cancel).onClick { dismiss() }
            findViewById<TextView>(R.id.tv_dialog_confirm).onClick {
                val text = input.text.toString().trim()
                if (text.isEmpty()) {
                    Toaster.show("请输入设备名称")
                    return@onClick
                }
                dismiss()
                onNickname(text)
            }
            show()
        }
    }
}

/*
 * A dialog on dialog_family_edit_name, pre-filled with data. Cancel closes it without calling
 * onName.
 */
package com.jaltelio.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.toast.Toaster
import com.jaltelio.common.R

/** Asks for a name under [title], starting from [data]; confirming hands the trimmed name on. */
class EditNameDialog(context: Context, title: String, data: String, onName: (String) -> Unit) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_family_edit_name)
        findViewById<TextView>(R.id.tv_edit_name_title).text = title
        val name = findViewById<EditText>(R.id.et_edit_name)
        name.setText(data)
        findViewById<View>(R.id.tv_edit_name_cancel).onClick { dismiss() }
        findViewById<View>(R.id.tv_edit_name_confirm).onClick {
            val text = name.text.trim().toString()
            // Input that is empty or only whitespace trims to empty. In that case a toast is shown
            // and the dialog stays open, so onName never receives a blank name.
            if (text.isEmpty()) {
                Toaster.show("请输入名称")
            } else {
                onName(text)
                dismiss()
            }
        }
    }
}

/*
 * A builder stores the current name and a result callback, and show passes both to the shared
 * EditNameDialog.
 */
package com.jaltelio.family.dialog

import android.app.Dialog
import android.content.Context
import com.jaltelio.common.dialog.EditNameDialog

/** Edits a member's remark name. */
class EditMemberNameDialog {

    class Builder(private val context: Context) {
        private var data = ""
        private var onMembername: (String) -> Unit = {}

        fun setOnMembernameCall(call: (String) -> Unit) = apply { onMembername = call }
        fun setData(data: String) = apply { this.data = data }

        /**
         * The dialog is shown before it is returned. Until the setters run, it starts from an
         * empty name and a callback that does nothing.
         */
        fun show(): Dialog = EditNameDialog(context, "修改备注名", data, onMembername).apply { show() }
    }
}

/*
 * Picks the title for create or rename mode and delegates the whole dialog to EditNameDialog.
 */
package com.jaltelio.common.dialog

import android.app.Dialog
import android.content.Context

/** Names a new room, or ([isEdit]) renames one. */
class EditRoomNameDialog {

    class Builder(private val context: Context, private val isEdit: Boolean = false) {
        private var data = ""
        /**
         * Without setOnRoomnameCall, confirming just closes the dialog and the name is dropped.
         */
        private var onRoomname: (String) -> Unit = {}

        fun setOnRoomnameCall(call: (String) -> Unit) = apply { onRoomname = call }
        fun setData(data: String) = apply { this.data = data }

        /**
         * Each call builds and shows a new dialog from the builder's current data.
         */
        fun show(): Dialog =
            EditNameDialog(context, if (isEdit) "修改房间名称" else "新建房间", data, onRoomname).apply { show() }
    }
}

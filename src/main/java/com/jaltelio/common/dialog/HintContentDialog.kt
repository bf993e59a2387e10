/*
 * A content-only prompt built on the dialog_message_plush layout. The builder collects texts and
 * listeners, and create fills the views, hides the title and wires the buttons.
 */
package com.jaltelio.common.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.common.R

/** A question with two buttons: the left one cancels, the right one confirms. */
class HintContentDialog private constructor(context: Context) : Dialog(context) {

    class Builder(private val context: Context) {
        private var content = ""
        private var leftBtn = "取消"
        private var rightBtn = "确定"
        /**
         * The default handlers only dismiss. A replacement handler receives the dialog and must
         * dismiss it itself, or the dialog stays open after the tap.
         */
        private var onCancel: (Dialog?) -> Unit = { it?.dismiss() }
        private var onConfirm: (Dialog?) -> Unit = { it?.dismiss() }

        fun setContent(content: String) = apply { this.content = content }
        fun setLeftBtn(text: String) = apply { leftBtn = text }
        fun setRightBtn(text: String) = apply { rightBtn = text }
        fun setonCancelListener(listener: (Dialog?) -> Unit) = apply { onCancel = listener }
        fun setonConfirmListener(listener: (Dialog?) -> Unit) = apply { onConfirm = listener }

        fun create(): Dialog = HintContentDialog(context).also { dialog ->
            dialog.setContentView(R.layout.dialog_message_plush)
            // The shared layout has a title row that this dialog does not use, so it is hidden.
            dialog.findViewById<TextView>(R.id.tv_dialog_title).gone()
            dialog.findViewById<TextView>(R.id.tv_dialog_message).text = content
            dialog.findViewById<TextView>(R.id.tv_dialog_cancel).apply { text = leftBtn; onClick { onCancel(dialog) } }
            dialog.findViewById<TextView>(R.id.tv_dialog_confirm).apply { text = rightBtn; onClick { onConfirm(dialog) } }
        }

        /**
         * show creates a new dialog every time, so repeated calls stack separate dialogs.
         */
        fun show(): Dialog = create().apply { show() }
    }
}

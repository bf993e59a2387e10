/*
 * A titled prompt on the dialog_message_plush layout. The builder collects texts and listeners,
 * and create reads them at that moment to fill a new dialog, leaving showing to the caller.
 */
package com.jaltelio.common.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.jaltelio.base.ext.onClick
import com.jaltelio.common.R

/** A message with a title and two buttons: cancel on the left, confirm on the right. */
class MessagePlushDialog private constructor(context: Context) : Dialog(context) {

    class Builder(private val context: Context) {
        private var title = ""
        private var message = ""
        private var confirm = "确定"
        private var cancel = "取消"
        /**
         * The defaults only dismiss. A custom listener takes over that job and receives the dialog
         * so it can close it.
         */
        private var onCancel: (Dialog?) -> Unit = { it?.dismiss() }
        private var onConfirm: (Dialog?) -> Unit = { it?.dismiss() }

        fun setTitle(title: String) = apply { this.title = title }
        fun setMessage(message: String) = apply { this.message = message }
        fun setConfirm(text: String) = apply { confirm = text }
        fun setCancel(text: String) = apply { cancel = text }
        fun setonCancelListener(listener: (Dialog?) -> Unit) = apply { onCancel = listener }
        fun setonConfirmListener(listener: (Dialog?) -> Unit) = apply { onConfirm = listener }

        /**
         * Values set on the builder after create do not reach a dialog that was already built.
         */
        fun create(): Dialog = MessagePlushDialog(context).also { dialog ->
            dialog.setContentView(R.layout.dialog_message_plush)
            dialog.findViewById<TextView>(R.id.tv_dialog_title).text = title
            dialog.findViewById<TextView>(R.id.tv_dialog_message).text = message
            // Each button passes the dialog to its handler, so the handler decides whether the
            // dialog closes.
            dialog.findViewById<TextView>(R.id.tv_dialog_cancel).apply { text = cancel; onClick { onCancel(dialog) } }
            dialog.findViewById<TextView>(R.id.tv_dialog_confirm).apply { text = confirm; onClick { onConfirm(dialog) } }
        }
    }
}

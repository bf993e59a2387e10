/*
 * Builds the update prompt on top of MessagePlushDialog, with fixed texts and button handlers that
 * dismiss before reporting the choice. The private constructor leaves the class as a holder for
 * its Builder.
 */
package com.jaltelio.common.dialog

import android.app.Dialog
import android.content.Context

/**
 * Offers the new version: "update" hands "1" to the action, "later" hands "2". A forced update
 * cannot be dismissed otherwise.
 */
class AppVersionUpdateDialog private constructor() {

    /**
     * A null forceFlag counts as not forced, because only true turns off setCancelable. A null
     * content shows an empty message.
     */
    class Builder(private val context: Context, private val forceFlag: Boolean?, private val onAction: (String) -> Unit) {
        private var content: String? = null

        fun setContent(content: String?) = apply { this.content = content }

        fun create(): Dialog = MessagePlushDialog.Builder(context)
            .setTitle("发现新版本")
            .setMessage(content.orEmpty())
            .setCancel("以后再说")
            .setConfirm("立即更新")
            .setonCancelListener {
                it?.dismiss()
                onAction("2")
            }
            .setonConfirmListener {
                it?.dismiss()
                onAction("1")
            }
            .create().apply { setCancelable(forceFlag != true) }
    }
}

/*
 * Dialog callback that only dismisses the dialog; a null dialog is ignored.
 */
package com.jaltelio.scene.activity

import android.app.Dialog

internal object InitListenerDismissDialog : (Dialog?) -> Unit {
  override fun invoke(dialog: Dialog?) {
    dialog?.dismiss()
  }
}

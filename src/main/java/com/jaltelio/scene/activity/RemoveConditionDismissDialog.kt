/*
 * Dismisses the dialog it receives; when given null it does nothing.
 */
package com.jaltelio.scene.activity

import android.app.Dialog

internal object RemoveConditionDismissDialog : (Dialog?) -> Unit {
  override fun invoke(dialog: Dialog?) {
    dialog?.dismiss()
  }
}

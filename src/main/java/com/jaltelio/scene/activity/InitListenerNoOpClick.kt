/*
 * Click callback with an empty body, so clicks routed here do nothing.
 */
package com.jaltelio.scene.activity

import android.view.View

internal object InitListenerNoOpClick : (View) -> Unit {
  override fun invoke(it: View) {
  }
}

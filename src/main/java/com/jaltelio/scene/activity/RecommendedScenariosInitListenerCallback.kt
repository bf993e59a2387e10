/*
 * A View click handler that does nothing when invoked.
 */
package com.jaltelio.scene.activity

import android.view.View

internal object RecommendedScenariosInitListenerCallback : (View) -> Unit {
    override fun invoke(it: View) {
    }
}

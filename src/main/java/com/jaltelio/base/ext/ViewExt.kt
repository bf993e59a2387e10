/*
 * Short view helpers: a click shortcut, visibility setters, and a flow of an EditText's text.
 */
package com.jaltelio.base.ext

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun View.onClick(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Null entries are skipped, so optional views can be passed as they are.
 */
fun visible(vararg views: View?) {
    views.forEach { it?.visible() }
}

fun gone(vararg views: View?) {
    views.forEach { it?.gone() }
}

/** Emits the text on each change, for as long as it is collected. */
fun EditText.textChangeFlow(): Flow<CharSequence> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Sent after each change; null text arrives as an empty string.
            trySend(s?.toString().orEmpty())
        }
    }
    addTextChangedListener(watcher)
    // Suspends until the collector cancels. Then it detaches the watcher, so the view stops
    // calling into the closed flow.
    awaitClose { removeTextChangedListener(watcher) }
}

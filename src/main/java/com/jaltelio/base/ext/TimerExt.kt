package com.jaltelio.base.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Counts [total] seconds down on the main thread once the returned job is started: [onTick]
 * gets the seconds left each second, [onFinish] runs at the end. A cancelled count never
 * finishes.
 */
fun countDownCoroutines(
    total: Int,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
): Job = scope.launch(Dispatchers.Main, start = CoroutineStart.LAZY) {
    onStart?.invoke()
    for (left in total - 1 downTo 0) {
        delay(1000)
        onTick(left)
    }
    onFinish?.invoke()
}

/** Runs [block] once a minute for as long as [scope] lives. */
fun KeepTime(scope: CoroutineScope, block: () -> Unit): Job = scope.launch {
    while (isActive) {
        delay(60_000)
        block()
    }
}

/** Runs [block] once a second until [scope] is cancelled. */
fun Timepiece(scope: CoroutineScope, block: () -> Unit): Job = scope.launch {
    while (isActive) {
        block()
        delay(1000)
    }
}

package com.jaltelio.network.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaltelio.network.callback.IApiErrorCallback
import com.jaltelio.network.error.ExceptionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /**
     * Runs [block] on the main thread in the view model's scope; any failure goes through
     * [ExceptionHandler] and reaches [error] with its code and message.
     */
    fun launchUI(
        error: ((code: Int?, message: String?) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                val exception = ExceptionHandler.handleException(e)
                if (error != null) {
                    error(exception.errCode, exception.errMsg)
                } else {
                    object : IApiErrorCallback {}.onError(exception.errCode, exception.errMsg)
                }
            }
        }
    }
}

/*
 * Default handlers for API errors and failed logins; each shows the message through Toaster.
 */
package com.jaltelio.network.callback

import com.jaltelio.base.toast.Toaster

interface IApiErrorCallback {
    fun onError(code: Int?, error: String?) {
        Toaster.show(error)
    }

    fun onLoginFail(code: Int?, error: String?) {
        Toaster.show(error)
    }
}

/*
 * IOException for a missing network, holding an ERROR entry's code and message; ExceptionHandler
 * maps it to NETWORD_ERROR.
 */
package com.jaltelio.network.error

import java.io.IOException

class NoNetWorkException : IOException {
    var errCode: Int = 0
    var errMsg: String = ""

    constructor(error: ERROR, e: Throwable? = null) : super(e) {
        errCode = error.code
        errMsg = error.errMsg
    }
}

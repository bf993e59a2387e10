package com.jaltelio.network.api

/**
 * The envelope of every answer of the API: code 200 is success and carries data.
 */
data class BaseResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null
) {
    fun isSuccess() = code == SUCCESS

    companion object {
        const val SUCCESS = 200
    }
}

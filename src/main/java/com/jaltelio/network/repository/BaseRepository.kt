package com.jaltelio.network.repository

import com.jaltelio.network.api.BaseResponse
import com.jaltelio.network.error.ApiException

open class BaseRepository {

    /**
     * Runs the call and unwraps its envelope; an answer other than success becomes an
     * [ApiException] with the server's code and message.
     */
    suspend fun <T> requestResponse(block: suspend () -> BaseResponse<T>): T {
        val response = block()
        if (!response.isSuccess()) {
            throw ApiException(response.code, response.msg.orEmpty())
        }
        @Suppress("UNCHECKED_CAST")
        return response.data as T
    }
}

package com.jaltelio.network.api

import com.jaltelio.common.model.JoinGroup
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The cloud API of the app: one function per call, each answering the [BaseResponse] envelope.
 */
interface ApiService {

    // family
    @POST("group/member/join")
    suspend fun joinMember(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<JoinGroup>
}

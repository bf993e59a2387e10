package com.jaltelio.network.api

import com.jaltelio.common.model.AppVersion
import com.jaltelio.common.model.Devices
import com.jaltelio.common.model.Family
import com.jaltelio.common.model.JoinGroup
import com.jaltelio.common.model.Rooms
import com.jaltelio.common.model.User
import com.jaltelio.common.model.sceneList
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The cloud API of the app: one function per call, each answering the [BaseResponse] envelope.
 */
interface ApiService {

    // family
    @POST("group/member/join")
    suspend fun joinMember(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<JoinGroup>

    /** The account's families and its role in each. */
    @GET("group/list")
    suspend fun groups(): BaseResponse<MutableList<Family>>

    @GET("room/list")
    suspend fun rooms(@Query("groupId") groupId: String): BaseResponse<MutableList<Rooms>>

    /** The family's devices, or the room's when [roomId] is given. */
    @GET("device/list")
    suspend fun devices(
        @Query("groupId") groupId: String?,
        @Query("roomId") roomId: String? = null
    ): BaseResponse<MutableList<Devices>>

    // scene
    @GET("scene/list")
    suspend fun sceneList(@Query("groupId") groupId: String): BaseResponse<MutableList<sceneList?>>

    /** Runs a manual scene: {sceneId}. */
    @POST("scene/do")
    suspend fun doScene(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    /** Switches an automatic scene on or off: {sceneId, enabled}. */
    @POST("scene/start")
    suspend fun startScene(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    // service

    // news

    // bluetooth

    // main
    /** Sets the order of the family's or room's devices: {groupId (family or room), deviceIds}. */
    @POST("device/sort")
    suspend fun deviceSort(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    /** Removes devices from the family: {groupId (family or room), deviceIds}. */
    @POST("device/delete")
    suspend fun deviceDelete(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    /** {deviceId, name} */
    @POST("device/rename")
    suspend fun deviceRename(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    /** Moves devices to a room: {roomId, deviceIds}. */
    @POST("device/move")
    suspend fun deviceMove(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    /** The account's devices in all its families. */
    @GET("device/user/list")
    suspend fun userDevices(): BaseResponse<MutableList<Devices>>

    @GET("app/version")
    suspend fun appVersion(): BaseResponse<AppVersion>

    @GET("user/info")
    suspend fun users(): BaseResponse<User>

    /** Keeps the session alive. */
    @POST("user/ping")
    suspend fun ping(): BaseResponse<Any>

    /** Registers the push id: {token, deviceType, tokenType}. */
    @POST("user/push/token")
    suspend fun jpushToken(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>
}

package com.jaltelio.network.api

import com.jaltelio.common.model.Devices
import com.jaltelio.common.model.Family
import com.jaltelio.common.model.HomeMembers
import com.jaltelio.common.model.InviteCode
import com.jaltelio.common.model.JoinGroup
import com.jaltelio.common.model.RoomSort
import com.jaltelio.common.model.Rooms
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

    /** An invitation code for the QR code: {groupId, role, deviceIdsAll, deviceIds}. */
    @POST("group/invite/qrcode")
    suspend fun createQrcode(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<InviteCode>

    /** Invites an account by its phone: the QR code's fields and {phone}. */
    @POST("group/invite/phone")
    suspend fun invitePhone(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<InviteCode>

    /** {id, nickName, role, deviceIdsAll, deviceIds} */
    @POST("group/member/edit")
    suspend fun editMember(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<HomeMembers>

    @POST("group/member/delete")
    suspend fun deleteMember(@Query("id") id: String): BaseResponse<Any>

    /** {groupId, roomId, roomName} */
    @POST("room/edit")
    suspend fun roomNameEdit(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Rooms>

    /** {groupId, roomName} */
    @POST("room/add")
    suspend fun creatRoom(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Rooms>

    @POST("room/sort")
    suspend fun roomSort(@Body list: List<RoomSort>): BaseResponse<Any>

    /** Deletes the room; its devices move to another room of the family. */
    @POST("room/delete")
    suspend fun deleteRoom(@Query("roomId") roomId: String): BaseResponse<Any>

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
}

package com.jaltelio.network.api

import com.jaltelio.common.model.Devices
import com.jaltelio.common.model.Family
import com.jaltelio.common.model.JoinGroup
import com.jaltelio.common.model.MessageDetails
import com.jaltelio.common.model.MessageList
import com.jaltelio.common.model.NewsChildSettingList
import com.jaltelio.common.model.NewsSetting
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
    /** Newest first; [homeId] "" for all families, [page] from 0. */
    @GET("message/list")
    suspend fun messagesList(
        @Query("homeId") homeId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): BaseResponse<MessageList>

    @POST("message/read")
    suspend fun readMessage(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    /** {type: "1" all, "0" the read ones; homeId} */
    @POST("message/clear")
    suspend fun clearMessage(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    @GET("message/detail")
    suspend fun messageDetails(@Query("messageId") messageId: String): BaseResponse<MessageDetails>

    @GET("message/setting")
    suspend fun newsSetting(): BaseResponse<NewsSetting>

    /** {isSubSet, category, status}, with homeId and relationId when isSubSet */
    @POST("message/setting/switch")
    suspend fun switchNewsSetting(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    /** The devices ([category] "1") or scenes ("2") with their switches; [homeId] "" for all. */
    @GET("message/setting/child")
    suspend fun newsChildSetting(
        @Query("category") category: String,
        @Query("homeId") homeId: String
    ): BaseResponse<MutableList<NewsChildSettingList>>

    /** {disturbStatus, beginTime, endTime} */
    @POST("message/setting/disturb")
    suspend fun disturbSetting(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    // bluetooth

    // main
}

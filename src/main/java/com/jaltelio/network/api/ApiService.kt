package com.jaltelio.network.api

import com.jaltelio.common.model.Devices
import com.jaltelio.common.model.Family
import com.jaltelio.common.model.JoinGroup
import com.jaltelio.common.model.RecommendedScene
import com.jaltelio.common.model.Rooms
import com.jaltelio.common.model.SceneActionItem
import com.jaltelio.common.model.SceneDetails
import com.jaltelio.common.model.SceneIcon
import com.jaltelio.common.model.SceneLogPage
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

    @GET("scene/details")
    suspend fun sceneDetails(@Query("sceneId") sceneId: String): BaseResponse<SceneDetails>

    @GET("scene/icon/list")
    suspend fun sceneIcons(): BaseResponse<MutableList<SceneIcon>>

    /** Creates a scene (the editor's params); answers its id. */
    @POST("scene/create")
    suspend fun createScene(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    /** Saves a scene: the create params plus id. */
    @POST("scene/edit")
    suspend fun editScene(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    /** Deletes a scene: {sceneId}. */
    @POST("scene/delete")
    suspend fun deleteScene(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    /** The properties of the device that a scene can use. */
    @GET("scene/device/action")
    suspend fun sceneAction(
        @Query("deviceId") deviceId: String,
        @Query("sceneType") sceneType: String
    ): BaseResponse<MutableList<SceneActionItem>>

    /** The family's scene runs, newest first, from the log [logId] on when it is given. */
    @GET("scene/log/list")
    suspend fun sceneLogs(
        @Query("groupId") groupId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("logId") logId: String
    ): BaseResponse<SceneLogPage>

    /** Clears the family's scene log: {groupId}. */
    @POST("scene/log/clear")
    suspend fun clearSceneLogs(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    @GET("scene/recommend/list")
    suspend fun recommendedScenes(): BaseResponse<MutableList<RecommendedScene>>

    /** A recommended scene with its actions on the family's devices. */
    @GET("scene/recommend/details")
    suspend fun recommendedScene(
        @Query("id") id: String,
        @Query("groupId") groupId: String
    ): BaseResponse<SceneDetails>

    // service

    // news

    // bluetooth

    // main
}

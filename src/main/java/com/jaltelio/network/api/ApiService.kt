package com.jaltelio.network.api

import com.jaltelio.common.model.DeviceDetail
import com.jaltelio.common.model.AppVersion
import com.jaltelio.common.model.Devices
import com.jaltelio.common.model.DevicesList
import com.jaltelio.common.model.Family
import com.jaltelio.common.model.HomeDetails
import com.jaltelio.common.model.HomeMembers
import com.jaltelio.common.model.InviteCode
import com.jaltelio.common.model.JoinGroup
import com.jaltelio.common.model.LogicBindDevice
import com.jaltelio.common.model.MessageDetails
import com.jaltelio.common.model.MessageList
import com.jaltelio.common.model.NewsChildSettingList
import com.jaltelio.common.model.NewsSetting
import com.jaltelio.common.model.RoomSort
import com.jaltelio.common.model.Rooms
import com.jaltelio.common.model.ServiceConsumable
import com.jaltelio.common.model.ServiceFamily
import com.jaltelio.common.model.ServiceProgressPage
import com.jaltelio.common.model.RecommendedScene
import com.jaltelio.common.model.SceneActionItem
import com.jaltelio.common.model.SceneDetails
import com.jaltelio.common.model.SceneIcon
import com.jaltelio.common.model.SceneLogPage
import com.jaltelio.common.model.User
import com.jaltelio.common.model.sceneList
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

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

    /** The family with its rooms, its members and the account's role in it. */
    @GET("group/detail")
    suspend fun homeDetails(@Query("groupId") groupId: String): BaseResponse<HomeDetails>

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

    /** Deletes the room and its devices. */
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
    /** The account's devices, by family. */
    @GET("service/device/list")
    suspend fun myDeviceslist(): BaseResponse<MutableList<ServiceFamily>>

    @GET("service/device/detail")
    suspend fun deviceDetails(@Query("deviceId") deviceId: String): BaseResponse<DeviceDetail>

    @GET("service/device/consumable")
    suspend fun serviceConsumable(@Query("deviceId") deviceId: String): BaseResponse<ServiceConsumable>

    /** The products: all, or those matching {keyword}. */
    @GET("product/list")
    suspend fun deviceslist(@QueryMap params: Map<String, String>): BaseResponse<MutableList<DevicesList>>

    /** A page (0-based) of the account's service orders. */
    @GET("service/order/page")
    suspend fun serviceProgress(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): BaseResponse<ServiceProgressPage>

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
    /** Whether the device has come online through the Wi-Fi it was given. */
    @GET("device/network/recent")
    suspend fun recentNetwork(@Query("deviceName") deviceName: String): BaseResponse<Boolean>

    /** Adds the online device to the family, in its first room: {deviceName, sn, groupId}. */
    @POST("device/bind")
    suspend fun logicBindDevice(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<LogicBindDevice>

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

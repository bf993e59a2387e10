/*
 * Stand-in for the app's cloud API server (README, "Stand-ins"): the records it keeps in memory.
 */
package com.jaltelio.stubs.api

import com.jaltelio.common.model.ActionVoList
import com.jaltelio.common.model.ConditionVoList
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

/** An account; [logOutApply] while its cancellation is pending. */
class StandInUser(
    val id: String, var phone: String, var password: String, var nickName: String,
    var logOutApply: Boolean = false
)

class StandInGroup(val id: String, var name: String, val ownerId: String)

/** A member of a family: role "0" creator, "1" admin, "2" visitor. */
class StandInMember(
    val id: String, val groupId: String, val userId: String, var role: String,
    var remark: String, var deviceIdsAll: Boolean = true, var deviceIds: String = "",
    val crtTime: String = now()
)

class StandInRoom(val id: String, val groupId: String, var name: String, var sort: Int)

class StandInDevice(
    val id: String, var groupId: String, var roomId: String, var tagName: String,
    val deviceName: String, val productId: String, val mac: String, val sn: String,
    var status: String = "1", var sort: Int = 0
)

/** A device model: what the catalogue, the manuals and the pairing flow show. */
class StandInProduct(
    val id: String, val name: String, val categoryName: String, val productCode: String,
    val bleName: String, val image: String, val instructionsUrl: String
)

/** A device that has joined a Wi-Fi and reached the cloud, bound to a family or not. */
class StandInOnline(val deviceName: String, val sn: String, val productId: String, val mac: String)

/** An invitation to a family, answered with its code. */
class StandInInvitation(
    val code: String, val groupId: String, val inviterId: String, val role: String,
    val deviceIdsAll: Boolean, val deviceIds: String, val phone: String? = null,
    var status: Int = 0
)

/** A message to an account: category "0" system, "1" device, "2" scene. */
class StandInMessage(
    val id: String, val userId: String, val groupId: String, val category: String,
    val title: String, val content: String, val type: String = "0",
    val relationId: String = "", val deviceId: String = "", var read: Boolean = false,
    val createTime: String = now(), val imageUrl: String = ""
)

/** A service order (type "1" repair, "2" installation) of an account for one of its devices. */
class StandInServiceOrder(
    val id: String, val no: String, val userId: String, val deviceId: String, val type: String,
    val typeName: String, var status: String, var statusName: String, val expectTime: String,
    val createTime: String
)

/** A property of a product that scenes set or watch: type "1" enum (values), "0" number (min..max). */
class StandInSceneProperty(
    val id: String, val productId: String, val name: String, val type: String,
    val values: List<String> = listOf(), val min: Int = 0, val max: Int = 0, val unit: String = ""
)

/** A scene of a family: type "1" manual, "0" automatic (switched on or off by useStatus). */
class StandInScene(
    val id: String, val groupId: String, var name: String, var iconId: String, var type: String,
    var conditions: List<ConditionVoList>, var actions: List<ActionVoList>, var wholeDay: Boolean = true,
    var beginTime: String = "", var endTime: String = "", var repeatType: String = "1",
    var weeks: String = "", var useStatus: Boolean = true
)

/** One run of a scene, by hand or automatic, with what ran. */
class StandInSceneLog(
    val id: String, val groupId: String, val sceneId: String, val sceneName: String,
    val content: String, val time: String = now()
)

/** The app version that the server announces; its APK is the file app/arrow.apk. */
class StandInAppVersion(var version: String, var forceFlag: Boolean, var description: String)

class StandInState(val baseUrl: () -> String) {
    private val ids = AtomicInteger(1000)
    val users = mutableListOf<StandInUser>()
    val tokens = HashMap<String, String>()
    val groups = mutableListOf<StandInGroup>()
    val members = mutableListOf<StandInMember>()
    val rooms = mutableListOf<StandInRoom>()
    val devices = mutableListOf<StandInDevice>()
    val products = mutableListOf<StandInProduct>()
    val invitations = mutableListOf<StandInInvitation>()
    val messages = mutableListOf<StandInMessage>()
    /** Product id to the names of its consumables. */
    val consumables = HashMap<String, List<String>>()
    val serviceOrders = mutableListOf<StandInServiceOrder>()
    val online = mutableListOf<StandInOnline>()
    val sceneProperties = mutableListOf<StandInSceneProperty>()
    val scenes = mutableListOf<StandInScene>()
    val sceneLogs = mutableListOf<StandInSceneLog>()
    val appVersion = StandInAppVersion("1.0.0", false, "修复已知问题")
    /** The accounts' keep-alive pings (one user id each) and push registration ids by account. */
    val pings = mutableListOf<String>()
    val pushTokens = HashMap<String, String>()

    fun newId(): String = ids.incrementAndGet().toString()

    fun user(id: String?) = users.firstOrNull { it.id == id }
    fun group(id: String?) = groups.firstOrNull { it.id == id }
    fun room(id: String?) = rooms.firstOrNull { it.id == id }
    fun device(id: String?) = devices.firstOrNull { it.id == id }
    fun product(id: String?) = products.firstOrNull { it.id == id }
    fun member(groupId: String?, userId: String?) =
        members.firstOrNull { it.groupId == groupId && it.userId == userId }

    /** The families the account belongs to. */
    fun groupsOf(userId: String) = groups.filter { member(it.id, userId) != null }

    fun roomsOf(groupId: String?) = rooms.filter { it.groupId == groupId }.sortedBy { it.sort }

    fun devicesOf(groupId: String?) = devices.filter { it.groupId == groupId }.sortedBy { it.sort }

    /** Issues an invitation code for the family. */
    fun invite(groupId: String, inviterId: String, role: String, deviceIdsAll: Boolean,
               deviceIds: String, phone: String? = null): StandInInvitation {
        val invitation = StandInInvitation("INV" + newId(), groupId, inviterId, role, deviceIdsAll, deviceIds, phone)
        invitations += invitation
        return invitation
    }

    /** A file on the stand-in's own address (product images, manuals, the app's APK). */
    fun fileUrl(name: String) = baseUrl() + "file/" + name

    companion object {
        const val SEED_PHONE = "13800000000"
        const val SEED_PASSWORD = "123456"

        /** The seed data set that the README describes. */
        fun seed(baseUrl: () -> String) = StandInState(baseUrl).apply {
            users += StandInUser("1", SEED_PHONE, SEED_PASSWORD, "小明")
            users += StandInUser("2", "13900000000", SEED_PASSWORD, "小红")
            groups += StandInGroup("101", "我的家", "1")
            groups += StandInGroup("102", "小红的家", "2")
            members += StandInMember("201", "101", "1", "0", "小明")
            members += StandInMember("202", "102", "2", "0", "小红")
            rooms += StandInRoom("301", "101", "客厅", 0)
            rooms += StandInRoom("302", "101", "卧室", 1)
            rooms += StandInRoom("303", "102", "主卧", 0)
            products += StandInProduct("401", "智能晾衣机 A1", "晾衣机", "A1", "JLT-A1",
                fileUrl("product/a1.png"), fileUrl("manual/a1.pdf"))
            products += StandInProduct("402", "智能晾衣机 B2", "晾衣机", "B2", "JLT-B2",
                fileUrl("product/b2.png"), fileUrl("manual/b2.pdf"))
            products += StandInProduct("403", "智能门锁 S1", "门锁", "S1", "JLT-S1",
                fileUrl("product/s1.png"), fileUrl("manual/s1.pdf"))
            sceneProperties += StandInSceneProperty("601", "401", "晾杆", "1", listOf("上升", "下降", "停止"))
            sceneProperties += StandInSceneProperty("602", "401", "烘干温度", "0", min = 30, max = 60, unit = "℃")
            sceneProperties += StandInSceneProperty("603", "402", "晾杆", "1", listOf("上升", "下降", "停止"))
            sceneProperties += StandInSceneProperty("604", "402", "风干时长", "0", min = 10, max = 120, unit = "分钟")
            sceneProperties += StandInSceneProperty("605", "403", "门锁", "1", listOf("上锁", "开锁"))
            sceneProperties += StandInSceneProperty("606", "403", "提示音量", "0", min = 1, max = 5, unit = "级")
            devices += StandInDevice("501", "101", "301", "客厅晾衣机", "JLTA1000001", "401",
                "A4:C1:38:00:00:01", "SN-A1-0001", sort = 0)
            devices += StandInDevice("502", "101", "302", "卧室晾衣机", "JLTB2000001", "402",
                "A4:C1:38:00:00:02", "SN-B2-0001", sort = 1)
            devices += StandInDevice("503", "101", "301", "入户门锁", "JLTS1000001", "403",
                "A4:C1:38:00:00:03", "SN-S1-0001", status = "0", sort = 2)
            devices += StandInDevice("504", "102", "303", "主卧晾衣机", "JLTA1000002", "401",
                "A4:C1:38:00:00:04", "SN-A1-0002", sort = 0)
            val invitation = invite("102", "2", "1", true, "", SEED_PHONE)
            messages += StandInMessage(newId(), "1", "102", "0", "家庭邀请",
                "小红邀请你加入“小红的家”", type = "1", relationId = invitation.code)
        }
    }
}

/*
 * Stand-in for the app's cloud API server (README, "Stand-ins"): messages and notification settings.
 */
package com.jaltelio.stubs.api

import com.jaltelio.common.model.MessageContentList
import com.jaltelio.common.model.MessageDetails
import com.jaltelio.common.model.MessageDeviceDetails
import com.jaltelio.common.model.MessageList
import com.jaltelio.common.model.MessageStatusList
import com.jaltelio.common.model.NewsChildSettingList
import com.jaltelio.common.model.NewsSetting
import com.jaltelio.common.model.NewsSettingItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/** An account's notification settings; a device's or scene's switch is keyed "category/relationId". */
class StandInNewsSettings {
    val categories = linkedMapOf("0" to true, "1" to true, "2" to true)
    val relations = HashMap<String, Boolean>()
    var disturbStatus = false
    var beginTime = "22:00"
    var endTime = "08:00"
}

object NewsCalls {
    private val settings = WeakHashMap<StandInState, HashMap<String, StandInNewsSettings>>()

    /** The notification settings of the account [userId] on the stand-in that holds [state]. */
    fun settings(state: StandInState, userId: String): StandInNewsSettings =
        synchronized(settings) { settings.getOrPut(state) { HashMap() }.getOrPut(userId) { StandInNewsSettings() } }

    fun register(api: ApiStandIn) {
        val state = api.state
        seed(state)

        fun StandInCall.message(id: String?) = state.messages.firstOrNull { it.id == id && it.userId == user.id }
            ?: throw StandInError(404, "消息不存在")

        fun StandInCall.messages(homeId: String?) = state.messages
            .filter { it.userId == user.id && (homeId.isNullOrEmpty() || it.groupId == homeId) }

        // What category "1" (devices) or "2" (scenes) of a family switches one by one.
        fun relations(category: String?, group: StandInGroup) = when (category) {
            "1" -> state.devicesOf(group.id).map { it.id to it.tagName }
            "2" -> state.scenes.filter { it.groupId == group.id }.map { it.id to it.name }
            else -> throw StandInError(400, "通知类别无效")
        }

        api.route("GET", "message/list") { call ->
            val page = call.int("page", 0)
            val size = call.int("size", 10)
            val all = call.messages(call.param("homeId")).sortedByDescending { it.createTime }
            val content = all.drop(page * size).take(size).map {
                MessageContentList(it.id, it.relationId, it.groupId, it.title, it.content,
                    it.imageUrl.ifEmpty { state.product(state.device(it.deviceId)?.productId)?.image.orEmpty() },
                    it.read, it.type, it.createTime, it.category)
            }
            MessageList((all.size + size - 1) / size, all.size, content.size, size, page, content.isEmpty(),
                content.toMutableList())
        }
        api.route("POST", "message/read") { call ->
            call.message(call.param("id")).read = true
            true
        }
        // Type "1" clears all the messages (of homeId, or of all with ""), "0" the read ones.
        api.route("POST", "message/clear") { call ->
            val type = call.required("type")
            state.messages.removeAll(call.messages(call.param("homeId")).filter { type == "1" || it.read }.toSet())
            true
        }
        api.route("GET", "message/detail") { call ->
            val m = call.message(call.param("messageId"))
            val invitation = state.invitations.firstOrNull { m.type == "1" && it.code == m.relationId }
            val statusList = when (invitation?.status) {
                null -> null
                0 -> mutableListOf(MessageStatusList("拒绝", "2", true), MessageStatusList("接受", "1", true))
                1 -> mutableListOf(MessageStatusList("已接受", "1", false))
                else -> mutableListOf(MessageStatusList("已拒绝", "2", false))
            }
            val device = state.device(m.deviceId)?.takeIf { it.groupId == m.groupId }
            val deviceVo = if (m.category != "1") null else MessageDeviceDetails(
                device?.tagName, state.room(device?.roomId)?.name, state.group(m.groupId)?.name, device == null)
            MessageDetails(m.title, m.content, m.imageUrl, m.type, m.category, m.read, statusList != null,
                statusList, invitation?.status?.toString().orEmpty(), m.createTime, m.relationId, deviceVo)
        }
        api.route("GET", "message/setting") { call ->
            val s = settings(state, call.user.id)
            NewsSetting(s.disturbStatus, s.beginTime, s.endTime, s.categories.map { NewsSettingItem(it.key, it.value) })
        }
        // isSubSet: one device's or scene's switch (relationId in homeId), else the category's.
        api.route("POST", "message/setting/switch") { call ->
            val s = settings(state, call.user.id)
            val category = call.required("category")
            if (category !in s.categories) throw StandInError(400, "通知类别无效")
            if (call.bool("isSubSet")) {
                val relationId = call.required("relationId")
                if (relations(category, call.memberGroup(call.param("homeId"))).none { it.first == relationId }) {
                    throw StandInError(404, "设备或场景不存在")
                }
                s.relations["$category/$relationId"] = call.bool("status")
            } else {
                s.categories[category] = call.bool("status")
            }
            true
        }
        api.route("GET", "message/setting/child") { call ->
            val s = settings(state, call.user.id)
            val category = call.param("category")
            val homeId = call.param("homeId")
            val groups = if (homeId.isNullOrEmpty()) state.groupsOf(call.user.id) else listOf(call.memberGroup(homeId))
            groups.flatMap { group ->
                relations(category, group).map { (id, name) ->
                    NewsChildSettingList(name, id, group.id, s.relations["$category/$id"] ?: true)
                }
            }.toMutableList()
        }
        api.route("POST", "message/setting/disturb") { call ->
            settings(state, call.user.id).apply {
                disturbStatus = call.bool("disturbStatus")
                beginTime = call.required("beginTime")
                endTime = call.required("endTime")
            }
            true
        }
    }

    /** 小明's messages in 我的家: system, device (one of a device since removed) and scene messages (relationId: the scene log). */
    private fun seed(state: StandInState) {
        var minutes = 0
        fun add(category: String, title: String, content: String, relationId: String = "", deviceId: String = "",
                read: Boolean = false, imageUrl: String = "") {
            minutes += 45
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(Date(System.currentTimeMillis() - minutes * 60_000L))
            state.messages += StandInMessage(state.newId(), "1", "101", category, title, content,
                relationId = relationId, deviceId = deviceId, read = read, createTime = time, imageUrl = imageUrl)
        }
        val logs = state.sceneLogs.filter { it.groupId == "101" }.sortedByDescending { it.time }
        fun log(k: Int, read: Boolean = false) =
            add("2", logs[k].sceneName, "场景“${logs[k].sceneName}”已执行", relationId = logs[k].id, read = read)
        add("0", "系统通知", "欢迎使用智能家居，添加设备开启智慧生活", imageUrl = state.fileUrl("news/welcome.png"))
        add("1", "客厅晾衣机", "衣物已晾干，请及时收取", deviceId = "501")
        log(0)
        add("1", "入户门锁", "设备已离线", deviceId = "503")
        add("1", "卧室晾衣机", "晾杆已降到底部", deviceId = "502")
        log(1)
        add("1", "阳台晾衣机", "设备已从家庭中移除", deviceId = "505")
        add("0", "系统通知", "系统将于今晚 02:00 维护", read = true)
        log(2, read = true)
        add("1", "客厅晾衣机", "烘干已完成", deviceId = "501", read = true)
        add("1", "客厅晾衣机", "风干已完成", deviceId = "501", read = true)
    }
}

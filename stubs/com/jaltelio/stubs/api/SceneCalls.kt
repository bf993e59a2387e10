/*
 * Stand-in for the app's cloud API server (README, "Stand-ins"): scenes, their runs and log, the
 * devices' scene properties, the scene icons and the recommended scenes.
 */
package com.jaltelio.stubs.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jaltelio.common.model.ActionDeviceVo
import com.jaltelio.common.model.ActionVoList
import com.jaltelio.common.model.ConditionVoList
import com.jaltelio.common.model.DelayVo
import com.jaltelio.common.model.PropertyEnumVo
import com.jaltelio.common.model.PropertyNumberVo
import com.jaltelio.common.model.RecommendedScene
import com.jaltelio.common.model.SceneActionItem
import com.jaltelio.common.model.SceneDetails
import com.jaltelio.common.model.SceneIcon
import com.jaltelio.common.model.SceneLogPage
import com.jaltelio.common.model.SceneLogs
import com.jaltelio.common.model.SceneVo
import com.jaltelio.common.model.TimeVo
import com.jaltelio.common.model.sceneList
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A recommended scene: its actions as (scene property id, value), or ("delay", seconds). */
class StandInRecommended(val id: String, val name: String, val iconId: String, val description: String,
                         val actions: List<Pair<String, String>>)

object SceneCalls {
    private val gson = Gson()
    private val recommended = listOf(
        StandInRecommended("901", "晾晒模式", "3", "放下晾杆，开启烘干",
            listOf("601" to "下降", "delay" to "30", "602" to "45")),
        StandInRecommended("902", "收衣模式", "4", "收起所有晾杆", listOf("601" to "上升", "603" to "上升")),
        StandInRecommended("903", "离家模式", "5", "锁门并收起晾杆", listOf("605" to "上锁", "601" to "上升"))
    )

    fun register(api: ApiStandIn) {
        api.route("GET", "scene/list") { call ->
            val group = call.memberGroup(call.param("groupId"))
            call.state.scenes.filter { it.groupId == group.id }.map {
                sceneList(it.id, it.name, it.type, icon(call.state, it.iconId)?.mediumUrl, it.useStatus)
            }.toMutableList<sceneList?>()
        }
        api.route("POST", "scene/do") { call ->
            val scene = scene(call)
            run(call.state, scene, "手动执行")
            scene.id
        }
        api.route("POST", "scene/start") { call ->
            val scene = scene(call)
            scene.useStatus = call.bool("enabled")
            scene.id
        }
        api.route("GET", "scene/details") { call -> details(call.state, scene(call)) }
        api.route("GET", "scene/icon/list") { call -> icons(call.state) }
        api.route("POST", "scene/create") { call ->
            val group = call.memberGroup(call.param("groupId"))
            val scene = StandInScene(call.state.newId(), group.id, "", "", "", listOf(), listOf())
            save(call, scene)
            call.state.scenes += scene
            scene.id
        }
        api.route("POST", "scene/edit") { call ->
            val scene = call.state.scenes.firstOrNull { it.id == call.param("id") } ?: throw StandInError(404, "场景不存在")
            call.memberGroup(scene.groupId)
            save(call, scene)
            scene.id
        }
        api.route("POST", "scene/delete") { call ->
            val scene = scene(call)
            call.state.scenes.remove(scene)
            scene.id
        }
        api.route("GET", "scene/device/action") { call ->
            val device = call.state.device(call.param("deviceId")) ?: throw StandInError(404, "设备不存在")
            call.memberGroup(device.groupId)
            call.state.sceneProperties.filter { it.productId == device.productId }.map { p ->
                SceneActionItem(
                    p.id, p.name, p.unit, p.type,
                    p.values.mapIndexed { i, v -> PropertyEnumVo("${p.id}-$i", p.id, v) }.takeIf { p.type == "1" },
                    PropertyNumberVo("${p.id}-n", p.id, "0", p.min, p.max).takeIf { p.type == "0" }
                )
            }.toMutableList()
        }
        api.route("GET", "scene/log/list") { call ->
            val group = call.memberGroup(call.param("groupId"))
            val page = call.int("page", 0)
            val size = call.int("size", 10)
            val logs = call.state.sceneLogs.filter { it.groupId == group.id }
                .sortedWith(compareByDescending<StandInSceneLog> { it.time }.thenByDescending { it.id.toInt() })
            val from = logs.drop(logs.indexOfFirst { it.id == call.param("logId") }.coerceAtLeast(0))
            val content = from.drop(page * size).take(size)
                .map { SceneLogs(it.id, "1", it.time, it.sceneName, it.content, false) }
            SceneLogPage((from.size + size - 1) / size, page, content.isEmpty(), content)
        }
        api.route("POST", "scene/log/clear") { call ->
            val group = call.memberGroup(call.param("groupId"))
            call.state.sceneLogs.removeAll { it.groupId == group.id }
            group.id
        }
        api.route("GET", "scene/recommend/list") { call ->
            recommended.map { RecommendedScene(it.id, it.name, icon(call.state, it.iconId)?.mediumUrl, it.description) }
                .toMutableList()
        }
        api.route("GET", "scene/recommend/details") { call ->
            val group = call.memberGroup(call.param("groupId"))
            val scene = recommended.firstOrNull { it.id == call.param("id") } ?: throw StandInError(404, "场景不存在")
            val actions = scene.actions.map { (propertyId, value) -> action(call.state, group.id, propertyId, value) }
            SceneDetails(scene.id, scene.name, "1", scene.iconId, icon(call.state, scene.iconId)?.mediumUrl,
                actionVoList = actions)
        }
        seed(api.state)
    }

    private fun icons(state: StandInState) =
        (1..6).map { SceneIcon("$it", state.fileUrl("scene/icon$it-s.png"), state.fileUrl("scene/icon$it.png")) }

    private fun icon(state: StandInState, id: String?) = icons(state).firstOrNull { it.id == id }

    /** The scene named by the call's sceneId, of a family of the account. */
    private fun scene(call: StandInCall): StandInScene {
        val scene = call.state.scenes.firstOrNull { it.id == call.param("sceneId") } ?: throw StandInError(404, "场景不存在")
        call.memberGroup(scene.groupId)
        return scene
    }

    private fun save(call: StandInCall, scene: StandInScene) {
        val body = call.body as? JsonObject
        scene.name = call.required("name")
        scene.iconId = call.param("iconId").orEmpty()
        scene.type = call.param("type") ?: "0"
        scene.wholeDay = call.bool("wholeDay")
        scene.beginTime = call.param("beginTime").orEmpty()
        scene.endTime = call.param("endTime").orEmpty()
        scene.repeatType = call.param("repeatType").orEmpty()
        scene.weeks = call.param("weeks").orEmpty()
        scene.conditions = body?.get("conditionVoList")
            ?.let { gson.fromJson(it, object : TypeToken<List<ConditionVoList>>() {}.type) } ?: listOf()
        scene.actions = body?.get("actionVoList")
            ?.let { gson.fromJson(it, object : TypeToken<List<ActionVoList>>() {}.type) } ?: listOf()
    }

    private fun details(state: StandInState, scene: StandInScene): SceneDetails {
        fun ActionDeviceVo.now() = copy(deviceIsDelete = !deviceId.isNullOrEmpty() && state.device(deviceId) == null)
        return SceneDetails(
            scene.id, scene.name, scene.type, scene.iconId, icon(state, scene.iconId)?.mediumUrl, scene.wholeDay,
            scene.beginTime, scene.endTime, scene.repeatType, scene.weeks,
            scene.conditions.map { it.copy(deviceVo = it.deviceVo?.now()) }.toMutableList(),
            scene.actions.map { it.copy(deviceVo = it.deviceVo?.now()) }
        )
    }

    /** A device action of a scene property: the family's first device of that product, if any. */
    private fun action(state: StandInState, groupId: String, propertyId: String, value: String): ActionVoList {
        if (propertyId == "delay") return ActionVoList(type = "2", delayVo = DelayVo(value))
        val property = state.sceneProperties.first { it.id == propertyId }
        val product = state.product(property.productId)
        val device = state.devicesOf(groupId).firstOrNull { it.productId == property.productId }
        val enum = property.type == "1"
        return ActionVoList(type = "0", deviceVo = ActionDeviceVo(
            device?.id.orEmpty(), property.id, if (enum) "${property.id}-${property.values.indexOf(value)}" else "${property.id}-n",
            if (enum) "0" else value, device?.tagName ?: product?.name, product?.image,
            state.room(device?.roomId)?.name.orEmpty(), property.name, if (enum) value else "", property.unit,
            property.type, if (enum) null else "0"
        ))
    }

    /** Runs the scene: its log records when and what ran. */
    fun run(state: StandInState, scene: StandInScene, how: String, time: String = now()) {
        val what = scene.actions.joinToString("；") { action ->
            action.deviceVo?.run {
                "$deviceTagName $devicePropertyName：" + (devicePropertyDesc.takeUnless { it.isNullOrEmpty() } ?: "$value$unit")
            } ?: action.sceneVo?.let { "执行场景 ${it.doSceneName}" } ?: "延时${action.delayVo?.delayTime}秒"
        }
        state.sceneLogs += StandInSceneLog(state.newId(), scene.groupId, scene.id, scene.name, "$how：$what", time)
    }

    /** 我的家's scenes, and a log of their runs over the last days. */
    private fun seed(state: StandInState) {
        fun act(propertyId: String, value: String) = action(state, "101", propertyId, value)
        state.scenes += StandInScene("701", "101", "回家", "1", "1", listOf(),
            listOf(act("601", "上升"), act("delay", "10"), act("603", "上升"), act("602", "40")))
        state.scenes += StandInScene("702", "101", "晾晒", "3", "1", listOf(), listOf(act("601", "下降"), act("602", "45")))
        val unlocked = ConditionVoList(type = "0", deviceVo = act("605", "开锁").deviceVo)
        state.scenes += StandInScene("703", "101", "开门回家", "2", "0", listOf(unlocked),
            listOf(ActionVoList(type = "1", sceneVo = SceneVo("701", "回家"))))
        val evening = ConditionVoList(type = "1", timeVo = TimeVo(now().take(10) + " 20:00:00", "1", ""))
        state.scenes += StandInScene("704", "101", "每晚收衣", "4", "0", listOf(evening),
            listOf(act("601", "上升"), act("603", "上升")), useStatus = false)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        for (k in 11 downTo 0) {
            val scene = state.scenes[k % 4]
            run(state, scene, if (scene.type == "1") "手动执行" else "自动执行",
                format.format(Date(System.currentTimeMillis() - k * 7 * 3600_000L)))
        }
    }
}

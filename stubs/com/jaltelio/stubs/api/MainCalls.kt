/*
 * Stand-in for the app's cloud API server (README, "Stand-ins"): the home page's device editing,
 * the account's devices, the app version and the session upkeep.
 */
package com.jaltelio.stubs.api

import com.jaltelio.common.model.AppVersion

object MainCalls {
    fun register(api: ApiStandIn) {
        api.file("app/arrow.apk", ByteArray(4096) { it.toByte() })
        // Gives the listed devices the family's sort places that they hold, in the listed order.
        api.route("POST", "device/sort") { call ->
            val devices = devices(call, call.param("groupId"))
            val places = devices.map { it.sort }.sorted()
            devices.forEachIndexed { i, device -> device.sort = places[i] }
            true
        }
        api.route("POST", "device/delete") { call ->
            call.state.devices -= devices(call, call.param("groupId")).toSet()
            true
        }
        api.route("POST", "device/rename") { call ->
            val device = call.state.device(call.required("deviceId")) ?: throw StandInError(404, "设备不存在")
            manage(call, device.groupId)
            device.tagName = call.required("name")
            true
        }
        api.route("POST", "device/move") { call ->
            val room = call.state.room(call.required("roomId")) ?: throw StandInError(404, "房间不存在")
            devices(call, room.groupId).forEach { it.roomId = room.id }
            true
        }
        api.route("GET", "device/user/list") { call ->
            call.state.groupsOf(call.user.id).flatMap { call.state.devicesOf(it.id) }
                .map { FamilyCalls.device(call.state, it) }
        }
        api.route("GET", "app/version", signedIn = false) { call ->
            val version = call.state.appVersion
            AppVersion(version.forceFlag, version.version, version.description, call.state.fileUrl("app/arrow.apk"))
        }
        api.route("GET", "user/info") { call -> AuthCalls.user(call.user) }
        api.route("POST", "user/ping") { call ->
            call.state.pings += call.user.id
            true
        }
        api.route("POST", "user/push/token") { call ->
            call.state.pushTokens[call.user.id] = call.required("token")
            true
        }
    }

    /** The listed deviceIds of the family that [groupId] (the family or one of its rooms) names. */
    private fun devices(call: StandInCall, groupId: String?): List<StandInDevice> {
        val state = call.state
        val group = manage(call, state.group(groupId)?.id ?: state.room(groupId)?.groupId)
        return call.required("deviceIds").split(",").map { id ->
            state.devicesOf(group.id).firstOrNull { it.id == id } ?: throw StandInError(404, "设备不存在")
        }
    }

    /** The family, whose devices the account may change (a visitor may not). */
    private fun manage(call: StandInCall, groupId: String?): StandInGroup {
        val group = call.memberGroup(groupId)
        if (call.state.member(group.id, call.user.id)?.role == "2") throw StandInError(403, "当前权限不能操作设备")
        return group
    }
}

/*
 * Stand-in for the app's cloud API server (README, "Stand-ins"): adding a device (the device's
 * coming online, binding it to a family) and naming it and choosing its room.
 */
package com.jaltelio.stubs.api

import com.jaltelio.common.model.LogicBindDevice

object BleCalls {
    fun register(api: ApiStandIn) {
        api.route("GET", "device/network/recent") { call ->
            val deviceName = call.required("deviceName")
            call.state.online.any { it.deviceName == deviceName }
        }
        api.route("POST", "device/bind") { call ->
            val state = call.state
            val group = call.memberGroup(call.required("groupId"))
            if (state.member(group.id, call.user.id)?.role == "2") throw StandInError(403, "访客不能添加设备")
            val online = state.online.firstOrNull { it.deviceName == call.required("deviceName") && it.sn == call.required("sn") }
                ?: throw StandInError(400, "设备未联网")
            if (state.devices.any { it.deviceName == online.deviceName }) throw StandInError(400, "设备已被绑定")
            val room = state.roomsOf(group.id).first()
            val product = state.product(online.productId)!!
            val device = StandInDevice(state.newId(), group.id, room.id, product.name, online.deviceName, product.id,
                online.mac, online.sn, sort = state.devicesOf(group.id).size)
            state.devices += device
            LogicBindDevice(device.id, device.deviceName, device.status, call.user.id, device.tagName, product.id,
                product.name, product.image, group.id, group.name, room.id, product.productCode, "wifi", device.mac)
        }
        api.route("POST", "device/name/update") { call ->
            val device = device(call)
            device.tagName = call.required("deviceTagName")
            FamilyCalls.device(call.state, device)
        }
        api.route("POST", "device/room/update") { call ->
            val device = device(call)
            val room = call.state.room(call.param("roomId"))?.takeIf { it.groupId == device.groupId }
                ?: throw StandInError(400, "房间不存在")
            device.roomId = room.id
            FamilyCalls.device(call.state, device)
        }
    }

    /** The device named by deviceId, in a family of the signed-in account. */
    private fun device(call: StandInCall): StandInDevice {
        val device = call.state.device(call.param("deviceId")) ?: throw StandInError(404, "设备不存在")
        call.memberGroup(device.groupId)
        return device
    }
}

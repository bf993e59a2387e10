/*
 * Stand-in for the app's cloud API server (README, "Stand-ins"): adding a device (the device's
 * coming online, binding it to a family).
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
    }
}

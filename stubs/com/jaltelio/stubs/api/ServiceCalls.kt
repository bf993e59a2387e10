/*
 * Stand-in for the app's cloud API server (README, "Stand-ins"): after-sales service.
 */
package com.jaltelio.stubs.api

import com.jaltelio.common.model.DeviceDetail
import com.jaltelio.common.model.DevicesList
import com.jaltelio.common.model.ServiceConsumable
import com.jaltelio.common.model.ServiceFamily
import com.jaltelio.common.model.ServiceProgressList
import com.jaltelio.common.model.ServiceProgressListDetail
import com.jaltelio.common.model.ServiceProgressPage

object ServiceCalls {
    fun register(api: ApiStandIn) {
        seed(api.state)
        api.route("GET", "service/device/list") { call ->
            call.state.groupsOf(call.user.id).map { group ->
                ServiceFamily(group.id, group.name, null,
                    call.state.devicesOf(group.id).map { FamilyCalls.device(call.state, it) })
            }
        }
        api.route("GET", "service/device/detail") { call ->
            val device = device(call)
            call.state.product(device.productId).let { DeviceDetail(it?.instructionsUrl, device.tagName, it?.image) }
        }
        api.route("GET", "service/device/consumable") { call ->
            ServiceConsumable(call.state.consumables[device(call).productId].orEmpty())
        }
        api.route("GET", "product/list") { call ->
            val keyword = call.param("keyword").orEmpty()
            call.state.products.filter { listOf(it.name, it.categoryName, it.productCode).any { s -> s.contains(keyword, true) } }
                .map { DevicesList(it.id, it.name, it.productCode, it.categoryName, it.image, it.instructionsUrl, it.bleName) }
        }
        // The account's orders, newest first; type "0" = all.
        api.route("GET", "service/order/page") { call ->
            val type = call.required("type")
            val size = call.int("size", 10)
            val orders = call.state.serviceOrders.filter { it.userId == call.user.id && (type == "0" || it.type == type) }
                .sortedByDescending { it.createTime }
            val content = orders.drop(call.int("page", 0) * size).take(size).map { order ->
                val product = call.state.product(call.state.device(order.deviceId)?.productId)
                ServiceProgressList(order.id, order.no, order.createTime, product?.image, order.status,
                    ServiceProgressListDetail(order.type, order.typeName, order.status, order.statusName,
                        order.expectTime, product?.productCode, product?.productCode, product?.name))
            }
            ServiceProgressPage(content, content.isEmpty(), (orders.size + size - 1) / size)
        }
    }

    /** The device, which must be in one of the account's families. */
    private fun device(call: StandInCall) = (call.state.device(call.param("deviceId"))
        ?: throw StandInError(404, "设备不存在")).also { call.memberGroup(it.groupId) }

    private fun seed(state: StandInState) {
        state.consumables += mapOf("401" to listOf("晾衣杆", "照明灯泡"),
            "402" to listOf("晾衣杆", "消毒灯管", "遥控器"), "403" to listOf("锁体电池"))
        // 23 orders of 小明 on his three devices, one of 小红.
        for (i in 1..24) {
            val (type, typeName) = listOf("1" to "维修", "2" to "安装")[i % 2]
            val (status, statusName) = listOf("1" to "待上门", "2" to "处理中", "3" to "已完成")[i % 3]
            val (user, device) = if (i < 24) "1" to "50${i % 3 + 1}" else "2" to "504"
            state.serviceOrders += StandInServiceOrder(state.newId(), "SO%05d".format(i), user, device, type,
                typeName, status, statusName, "2024-07-%02d 10:00:00".format(i), "2024-06-%02d 09:00:00".format(i))
        }
    }
}

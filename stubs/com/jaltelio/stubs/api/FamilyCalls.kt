/*
 * Stand-in for the app's cloud API server (README, "Stand-ins"): families, members and rooms.
 */
package com.jaltelio.stubs.api

import com.jaltelio.common.model.Devices
import com.jaltelio.common.model.Family
import com.jaltelio.common.model.JoinGroup
import com.jaltelio.common.model.Rooms

object FamilyCalls {
    fun register(api: ApiStandIn) {
        // Answers an invitation by its code: status 1 joins the family, 2 refuses.
        api.route("POST", "group/member/join") { call ->
            val state = call.state
            val invitation = state.invitations.firstOrNull { it.code == call.param("code") }
                ?: throw StandInError(400, "邀请码无效或已过期")
            val group = state.group(invitation.groupId) ?: throw StandInError(400, "家庭不存在")
            val user = call.user
            if (invitation.phone != null && invitation.phone != user.phone) {
                throw StandInError(400, "邀请码无效或已过期")
            }
            if (invitation.status != 0) throw StandInError(400, "邀请已处理")
            if (state.member(group.id, user.id) != null) throw StandInError(400, "你已是该家庭成员")
            val status = call.int("status", 1)
            if (invitation.phone != null) invitation.status = status
            if (status == 1) {
                state.members += StandInMember(state.newId(), group.id, user.id, invitation.role,
                    user.nickName, invitation.deviceIdsAll, invitation.deviceIds)
            }
            val owner = state.user(group.ownerId)
            JoinGroup(group.id, group.name, owner?.id, owner?.nickName)
        }
        api.route("GET", "group/list") { call ->
            call.state.groupsOf(call.user.id).map { family(call.state, it, call.user.id) }
        }
        api.route("GET", "room/list") { call ->
            call.state.roomsOf(call.memberGroup(call.param("groupId")).id).map { room(call.state, it) }
        }
        api.route("GET", "device/list") { call ->
            val group = call.memberGroup(call.param("groupId") ?: call.state.room(call.param("roomId"))?.groupId)
            val roomId = call.param("roomId")
            call.state.devicesOf(group.id).filter { roomId == null || it.roomId == roomId }
                .map { device(call.state, it) }.toMutableList()
        }
        // families
    }

    fun family(state: StandInState, group: StandInGroup, userId: String): Family {
        val owner = state.user(group.ownerId)
        return Family(group.id, state.member(group.id, userId)?.role, owner?.id, owner?.nickName, group.name)
    }

    fun room(state: StandInState, room: StandInRoom) =
        Rooms(room.id, room.name, state.devices.count { it.roomId == room.id }.toString())

    fun device(state: StandInState, device: StandInDevice): Devices {
        val product = state.product(device.productId)
        return Devices(
            device.id, device.deviceName, device.tagName, device.productId, product?.productCode,
            product?.name, product?.image, device.sn, "/h5/plugin/${product?.productCode}/index.html", "1.0.0",
            device.status, device.mac, device.roomId, state.room(device.roomId)?.name
        )
    }
}

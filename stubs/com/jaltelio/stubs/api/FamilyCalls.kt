/*
 * Stand-in for the app's cloud API server (README, "Stand-ins"): families, members and rooms.
 */
package com.jaltelio.stubs.api

import com.jaltelio.common.model.Devices
import com.jaltelio.common.model.Family
import com.jaltelio.common.model.HomeDetails
import com.jaltelio.common.model.HomeMembers
import com.jaltelio.common.model.HomeRooms
import com.jaltelio.common.model.InviteCode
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
        api.route("GET", "group/detail") { call ->
            val state = call.state
            val group = call.memberGroup(call.param("groupId"))
            HomeDetails(group.name, role = state.member(group.id, call.user.id)!!.role, isOwner = group.ownerId == call.user.id,
                rooms = state.roomsOf(group.id).map { HomeRooms(it.id, it.name, room(state, it).deviceCount, it.sort.toString()) },
                members = state.members.filter { it.groupId == group.id }.map { member(state, it) })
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
        // Invitations: the codes that group/member/join accepts.
        api.route("POST", "group/invite/qrcode") { call -> invite(call, null) }
        api.route("POST", "group/invite/phone") { call ->
            invite(call, call.state.users.firstOrNull { it.phone == call.param("phone") }
                ?: throw StandInError(400, "该手机号未注册"))
        }
        // Members: only the creator edits them; the creator can't be removed.
        api.route("POST", "group/member/edit") { call ->
            val member = call.state.members.firstOrNull { it.id == call.param("id") }
                ?: throw StandInError(404, "成员不存在")
            if (call.role(member.groupId) != "0" || member.role == "0") throw StandInError(403, "暂无权限")
            member.remark = call.required("nickName")
            member.role = call.required("role")
            member.deviceIdsAll = call.bool("deviceIdsAll")
            member.deviceIds = call.param("deviceIds").orEmpty()
            member(call.state, member)
        }
        api.route("POST", "group/member/delete") { call ->
            val member = call.state.members.firstOrNull { it.id == call.param("id") }
                ?: throw StandInError(404, "成员不存在")
            val role = call.role(member.groupId)
            if (member.role == "0") throw StandInError(400, "创建者不能被移除")
            if (role == "2" || role == member.role) throw StandInError(403, "暂无权限")
            call.state.members -= member
            true
        }
        // Rooms: visitors can't change them.
        api.route("POST", "room/add") { call ->
            val groupId = call.editableGroupId(call.param("groupId"))
            val rooms = call.state.roomsOf(groupId)
            if (rooms.size >= 30) throw StandInError(400, "每个家庭最多创建30个房间")
            val room = StandInRoom(call.state.newId(), groupId, call.required("roomName"),
                (rooms.maxOfOrNull { it.sort } ?: -1) + 1)
            call.state.rooms += room
            room(call.state, room)
        }
        api.route("POST", "room/edit") { call ->
            val room = call.room(call.param("roomId"))
            room.name = call.required("roomName")
            room(call.state, room)
        }
        api.route("POST", "room/sort") { call ->
            call.body.asJsonArray.map { it.asJsonObject }.forEach {
                call.room(it["roomId"].asString).sort = it["sort"].asInt
            }
            true
        }
        api.route("POST", "room/delete") { call ->
            val room = call.room(call.param("roomId"))
            if (call.state.roomsOf(room.groupId).size <= 1) throw StandInError(400, "请至少保留1个房间")
            call.state.devices.removeAll { it.roomId == room.id }
            call.state.rooms -= room
            true
        }
    }

    /** The caller's role in the family, which they must belong to. */
    private fun StandInCall.role(groupId: String?) = state.member(memberGroup(groupId).id, user.id)!!.role

    /** The family's id, when the caller may change its rooms. */
    private fun StandInCall.editableGroupId(groupId: String?): String {
        if (role(groupId) == "2") throw StandInError(403, "暂无房间编辑权限")
        return groupId!!
    }

    /** The room, when the caller may change it. */
    private fun StandInCall.room(roomId: String?): StandInRoom {
        val room = state.room(roomId) ?: throw StandInError(404, "房间不存在")
        editableGroupId(room.groupId)
        return room
    }

    /** An invitation with the call's role and devices; one to [invitee] also sends them a message. */
    private fun invite(call: StandInCall, invitee: StandInUser?): InviteCode {
        val state = call.state
        val group = call.memberGroup(call.param("groupId"))
        if (invitee != null && state.member(group.id, invitee.id) != null) throw StandInError(400, "该用户已是家庭成员")
        val invitation = state.invite(group.id, call.user.id, call.required("role"), call.bool("deviceIdsAll"),
            call.param("deviceIds").orEmpty(), invitee?.phone)
        if (invitee != null) {
            state.messages += StandInMessage(state.newId(), invitee.id, group.id, "0", "家庭邀请",
                "${call.user.nickName}邀请你加入“${group.name}”", type = "1", relationId = invitation.code)
        }
        return InviteCode(invitation.code, group.id)
    }

    fun member(state: StandInState, member: StandInMember): HomeMembers {
        val user = state.user(member.userId)
        return HomeMembers(member.id, member.crtTime, member.remark, user?.nickName, user?.phone, "",
            state.group(member.groupId)?.ownerId == member.userId, member.role, member.deviceIdsAll, member.deviceIds)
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

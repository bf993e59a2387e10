/*
 * Stand-in for the app's cloud API server (README, "Stand-ins"): families, members and rooms.
 */
package com.jaltelio.stubs.api

import com.jaltelio.common.model.JoinGroup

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
        // families
    }
}

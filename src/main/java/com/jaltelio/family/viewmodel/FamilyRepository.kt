/*
 * Exposes the family screens' server calls as suspend functions, each wrapping one ApiManager.api
 * call in the inherited requestResponse and returning its typed result. Callers must run them in a
 * coroutine, and FamilyViewModel calls them from inside launchUI blocks.
 */
package com.jaltelio.family.viewmodel

import com.jaltelio.common.model.Devices
import com.jaltelio.common.model.HomeDetails
import com.jaltelio.common.model.HomeMembers
import com.jaltelio.common.model.InviteCode
import com.jaltelio.common.model.RoomSort
import com.jaltelio.common.model.Rooms
import com.jaltelio.network.manager.ApiManager
import com.jaltelio.network.repository.BaseRepository

class FamilyRepository : BaseRepository() {

    suspend fun devices(groupId: String): MutableList<Devices> =
        requestResponse { ApiManager.api.devices(groupId) }

    suspend fun createQrcode(params: Map<String, Any>): InviteCode =
        requestResponse { ApiManager.api.createQrcode(params) }

    suspend fun invitePhone(params: Map<String, Any>): InviteCode =
        requestResponse { ApiManager.api.invitePhone(params) }

    suspend fun editMember(params: Map<String, Any>): HomeMembers =
        requestResponse { ApiManager.api.editMember(params) }

    suspend fun deleteMember(id: String): Any =
        requestResponse { ApiManager.api.deleteMember(id) }

    suspend fun homeDetails(groupId: String): HomeDetails =
        requestResponse { ApiManager.api.homeDetails(groupId) }

    suspend fun rooms(groupId: String): MutableList<Rooms> =
        requestResponse { ApiManager.api.rooms(groupId) }

    suspend fun roomNameEdit(groupId: String, roomId: String, roomName: String): Rooms =
        requestResponse {
            // Unlike createQrcode or editMember, which take a map built by the caller, this method
            // builds the request body itself from three fixed keys, so callers cannot add or omit
            // fields through it.
            ApiManager.api.roomNameEdit(mapOf("groupId" to groupId, "roomId" to roomId, "roomName" to roomName))
        }

    /**
     * Sends a body with only the groupId and roomName keys. FamilyViewModel ignores the Rooms
     * value returned here and reloads the whole list instead.
     */
    suspend fun creatRoom(groupId: String, roomName: String): Rooms =
        requestResponse { ApiManager.api.creatRoom(mapOf("groupId" to groupId, "roomName" to roomName)) }

    /**
     * The list is passed through unchanged, so its order is the order the server receives.
     */
    suspend fun roomSort(list: List<RoomSort>): Any =
        requestResponse { ApiManager.api.roomSort(list) }

    suspend fun deleteRoom(roomId: String): Any =
        requestResponse { ApiManager.api.deleteRoom(roomId) }
}

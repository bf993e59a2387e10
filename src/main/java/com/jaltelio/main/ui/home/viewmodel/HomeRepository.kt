/*
 * Suspend wrappers over ApiManager.api, each passed through BaseRepository.requestResponse;
 * HomeViewModel calls them and decides what a failure shows. Where the API takes a map body, the
 * wrappers build it from plain arguments.
 */
package com.jaltelio.main.ui.home.viewmodel

import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.network.manager.ApiManager
import com.jaltelio.network.repository.BaseRepository

class HomeRepository : BaseRepository() {
    suspend fun groups() = requestResponse { ApiManager.api.groups() }

    suspend fun rooms(groupId: String) = requestResponse { ApiManager.api.rooms(groupId) }

    /** [id] is the current family's id for all its devices, otherwise a room's id. */
    suspend fun devices(id: String) = requestResponse {
        // Example: with current family "f1", devices("f1") queries by groupId, while devices("r3")
        // sends a null groupId and roomId "r3".
        if (id == FamilyManager.getFamilyId()) ApiManager.api.devices(id) else ApiManager.api.devices(null, id)
    }

    suspend fun deviceSort(params: Map<String, String>) = requestResponse { ApiManager.api.deviceSort(params) }

    suspend fun deviceDelete(params: Map<String, String>) = requestResponse { ApiManager.api.deviceDelete(params) }

    suspend fun deviceRename(deviceId: String, name: String) =
        requestResponse { ApiManager.api.deviceRename(mapOf("deviceId" to deviceId, "name" to name)) }

    suspend fun deviceMove(roomId: String, deviceIds: List<String>) =
        requestResponse { ApiManager.api.deviceMove(mapOf("roomId" to roomId, "deviceIds" to deviceIds.joinToString(","))) }
}

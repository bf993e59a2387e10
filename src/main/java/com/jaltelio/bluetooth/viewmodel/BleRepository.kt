/*
 * Wraps the device, binding and room calls of ApiManager.api. Each suspend function passes its
 * call to the inherited requestResponse and returns whatever that gives.
 */
package com.jaltelio.bluetooth.viewmodel

import com.jaltelio.network.manager.ApiManager
import com.jaltelio.network.repository.BaseRepository

class BleRepository : BaseRepository() {

    suspend fun deviceslist(params: Map<String, String>) = requestResponse { ApiManager.api.deviceslist(params) }

    suspend fun recentNetwork(deviceName: String) = requestResponse { ApiManager.api.recentNetwork(deviceName) }

    /**
     * The family id is sent to the server under the key groupId.
     */
    suspend fun logicBindDevice(deviceName: String, sn: String, familyId: String) = requestResponse {
        ApiManager.api.logicBindDevice(mapOf("deviceName" to deviceName, "sn" to sn, "groupId" to familyId))
    }

    suspend fun rooms(groupId: String) = requestResponse { ApiManager.api.rooms(groupId) }

    suspend fun updateDeviceName(deviceId: String, deviceTagName: String) = requestResponse {
        ApiManager.api.deviceRename(mapOf("deviceId" to deviceId, "name" to deviceTagName))
    }

    /**
     * One device id is sent as the whole deviceIds value.
     */
    suspend fun updateDeviceRoom(deviceId: String, roomId: String) = requestResponse {
        ApiManager.api.deviceMove(mapOf("roomId" to roomId, "deviceIds" to deviceId))
    }
}

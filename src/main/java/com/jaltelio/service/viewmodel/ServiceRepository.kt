/*
 * Each suspend method wraps one ApiManager.api call in BaseRepository's requestResponse and
 * returns its result. ServiceViewModel calls them from its request helper, and deviceslist passes
 * the filter map through unchanged, empty when the full list is wanted.
 */
package com.jaltelio.service.viewmodel

import com.jaltelio.network.manager.ApiManager
import com.jaltelio.network.repository.BaseRepository

class ServiceRepository : BaseRepository() {

    suspend fun myDeviceslist() = requestResponse { ApiManager.api.myDeviceslist() }

    suspend fun deviceDetails(deviceId: String) = requestResponse { ApiManager.api.deviceDetails(deviceId) }

    suspend fun serviceConsumable(deviceId: String) = requestResponse { ApiManager.api.serviceConsumable(deviceId) }

    suspend fun deviceslist(params: Map<String, String>) = requestResponse { ApiManager.api.deviceslist(params) }

    suspend fun serviceProgress(type: String, page: Int, size: Int) =
        requestResponse { ApiManager.api.serviceProgress(type, page, size) }
}

/*
 * Suspend wrappers over ApiManager.api for the main screen, each passed through
 * BaseRepository.requestResponse. The scene calls build the map body the API takes: sceneId alone
 * for doScene, and sceneId with the Boolean enabled for startScene.
 */
package com.jaltelio.main.viewmodel

import com.jaltelio.network.manager.ApiManager
import com.jaltelio.network.repository.BaseRepository

class MainRepository : BaseRepository() {
    suspend fun ping() = requestResponse { ApiManager.api.ping() }

    suspend fun users() = requestResponse { ApiManager.api.users() }

    suspend fun appVersion() = requestResponse { ApiManager.api.appVersion() }

    suspend fun jpushToken(params: Map<String, String>) = requestResponse { ApiManager.api.jpushToken(params) }

    suspend fun sceneList(groupId: String) = requestResponse { ApiManager.api.sceneList(groupId) }

    suspend fun doScene(sceneId: String) = requestResponse { ApiManager.api.doScene(mapOf("sceneId" to sceneId)) }

    suspend fun startScene(sceneId: String, enabled: Boolean) =
        requestResponse { ApiManager.api.startScene(mapOf("sceneId" to sceneId, "enabled" to enabled)) }

    suspend fun userDevices() = requestResponse { ApiManager.api.userDevices() }
}

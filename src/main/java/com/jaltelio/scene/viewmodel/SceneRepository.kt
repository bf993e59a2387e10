/*
 * Gives the scene screens one suspend function per server call. Each forwards its arguments to an
 * ApiManager.api endpoint inside requestResponse, inherited from BaseRepository, and returns what
 * that wrapper returns. The class has no fields, so nothing is kept between calls.
 */
package com.jaltelio.scene.viewmodel

import com.jaltelio.network.manager.ApiManager
import com.jaltelio.network.repository.BaseRepository

class SceneRepository : BaseRepository() {

    suspend fun sceneDetails(sceneId: String) = requestResponse { ApiManager.api.sceneDetails(sceneId) }

    suspend fun sceneIcon() = requestResponse { ApiManager.api.sceneIcons() }

    suspend fun createScene(params: Map<String, Any>) = requestResponse { ApiManager.api.createScene(params) }

    suspend fun editScene(params: Map<String, Any>) = requestResponse { ApiManager.api.editScene(params) }

    /**
     * The id travels in a map under the key "sceneId" rather than as a separate argument.
     */
    suspend fun deleteScene(sceneId: String) =
        requestResponse { ApiManager.api.deleteScene(mapOf("sceneId" to sceneId)) }

    suspend fun sceneAction(deviceId: String, sceneType: String) =
        requestResponse { ApiManager.api.sceneAction(deviceId, sceneType) }

    suspend fun devices(groupId: String) = requestResponse { ApiManager.api.devices(groupId) }

    suspend fun sceneList(groupId: String) = requestResponse { ApiManager.api.sceneList(groupId) }

    /**
     * page, size and logId reach the endpoint unchanged; no paging arithmetic happens here.
     */
    suspend fun sceneLogs(groupId: String, page: Int, size: Int, logId: String) =
        requestResponse { ApiManager.api.sceneLogs(groupId, page, size, logId) }

    /**
     * Calls clearSceneLogs with the group id under "groupId" in a map.
     */
    suspend fun deleteSceneLog(groupId: String) =
        requestResponse { ApiManager.api.clearSceneLogs(mapOf("groupId" to groupId)) }

    suspend fun recommendedScenes() = requestResponse { ApiManager.api.recommendedScenes() }

    suspend fun recommendedScene(id: String, groupId: String) =
        requestResponse { ApiManager.api.recommendedScene(id, groupId) }
}

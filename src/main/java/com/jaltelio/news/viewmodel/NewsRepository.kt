/*
 * Turns each news and settings request into one suspend call on ApiManager.api, each wrapped in
 * the requestResponse helper from BaseRepository. Callers get the helper's result directly.
 */
package com.jaltelio.news.viewmodel

import com.jaltelio.network.manager.ApiManager
import com.jaltelio.network.repository.BaseRepository

class NewsRepository : BaseRepository() {

    suspend fun groups() = requestResponse { ApiManager.api.groups() }

    suspend fun messagesList(homeId: String, page: Int, size: Int) =
        requestResponse { ApiManager.api.messagesList(homeId, page, size) }

    /**
     * The message id is sent as a one-entry map under the key id, rather than as a path value.
     */
    suspend fun readMessage(id: String) = requestResponse { ApiManager.api.readMessage(mapOf("id" to id)) }

    /**
     * Both values go in one map under the keys type and homeId.
     */
    suspend fun clearMessage(type: String, homeId: String) =
        requestResponse { ApiManager.api.clearMessage(mapOf("type" to type, "homeId" to homeId)) }

    suspend fun messageDetails(messageId: String) = requestResponse { ApiManager.api.messageDetails(messageId) }

    suspend fun newsSetting() = requestResponse { ApiManager.api.newsSetting() }

    suspend fun switchNewsSetting(params: Map<String, Any>) =
        requestResponse { ApiManager.api.switchNewsSetting(params) }

    /**
     * Calls the API method newsChildSetting; only the repository method has the longer name.
     */
    suspend fun newsChildSettingDetail(category: String, homeId: String) =
        requestResponse { ApiManager.api.newsChildSetting(category, homeId) }

    suspend fun disturbSetting(params: Map<String, Any>) = requestResponse { ApiManager.api.disturbSetting(params) }

    suspend fun joinMember(params: Map<String, Any>) = requestResponse { ApiManager.api.joinMember(params) }
}

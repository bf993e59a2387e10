/*
 * Wraps the joinMember API call in the shared requestResponse helper and hands the JoinGroup back
 * to suspending callers.
 */
package com.jaltelio.zxing.viewmode

import com.jaltelio.common.model.JoinGroup
import com.jaltelio.network.manager.ApiManager
import com.jaltelio.network.repository.BaseRepository

class ZxingRepository : BaseRepository(){

    suspend fun joinMember(hashMap: Map<String, Any> ): JoinGroup =
        requestResponse { ApiManager.api.joinMember(hashMap) }

}

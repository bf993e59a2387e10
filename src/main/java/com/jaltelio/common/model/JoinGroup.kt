/*
 * Group id, name and owner data; only ownerUserId is reassignable.
 */
package com.jaltelio.common.model

data class JoinGroup(
    val groupId: String? = "",
    val groupName: String? = "",
    var ownerUserId: String? = "",
    val ownerUserNickName: String? = ""
)

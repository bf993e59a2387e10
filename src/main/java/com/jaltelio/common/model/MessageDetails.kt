/*
 * Holds one message's text, image, type, read flag, status steps and linked device; title through
 * category are fixed, and the rest can be reassigned.
 */
package com.jaltelio.common.model

data class MessageDetails(
    val title: String? = "",
    val content: String? = "",
    val imageUrl: String? = "",
    val type: String? = "",
    val category: String? = "",
    var isRead: Boolean? = false,
    var showStatusView: Boolean? = false,
    var statusList: MutableList<MessageStatusList>? = mutableListOf(),
    var status: String? = "",
    var createTime: String? = "",
    var relationId: String? = "",
    var deviceVo: MessageDeviceDetails? = null,
)

/*
 * A message entry; id, relation, home and title are fixed, while the rest, including read state,
 * can change.
 */
package com.jaltelio.common.model

data class MessageContentList(
    val id: String? = "",
    val relationId: String? = "",
    val homeId: String? = "",
    val title: String? = "",
    var subTitle: String? = "",
    var imageUrl: String? = "",
    var isRead: Boolean? = false,
    var type: String? = "",
    var createTime: String? = "",
    var category: String? = ""
)

/*
 * One room's id, name, device count and sort key, all nullable strings.
 */
package com.jaltelio.common.model

data class HomeRooms(
    val roomId: String? = "",
    val roomName: String? = "",
    var deviceCount: String? = "",
    val sort: String? = ""
)

/*
 * A room's id, name and device count, each held as text.
 */
package com.jaltelio.common.model

data class Rooms(
    var roomId: String? = "",
    var roomName: String? = "",
    var deviceCount: String? = ""
)

package com.jaltelio.common.model

/** A room's place in the family's order. */
data class RoomSort(
    var roomId: String? = "",
    var sort: String = ""
)

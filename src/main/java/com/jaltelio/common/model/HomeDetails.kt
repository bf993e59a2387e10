/*
 * Data holder for a home: name, province, city, creation time, role, owner flag, rooms and
 * members.
 */
package com.jaltelio.common.model

data class HomeDetails(
    val homeName: String? = "",
    val province: String? = "",
    var city: String? = "",
    val crtTime: String? = "",
    val role: String? = "",
    var isOwner: Boolean = false,
    val rooms: List<HomeRooms>? = mutableListOf(),
    val members: List<HomeMembers>? = mutableListOf()
)

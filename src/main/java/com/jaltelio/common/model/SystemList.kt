/*
 * Entry whose children default to a fresh empty mutable list.
 */
package com.jaltelio.common.model

data class SystemList(
    val id: Int?,
    val courseId: Int?,
    val name: String?,
    val children: MutableList<SystemSecondList>? = mutableListOf(),
    val visible: Int?
)

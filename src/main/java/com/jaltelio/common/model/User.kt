package com.jaltelio.common.model

/**
 * The signed-in account; isLogOutApply is true while a request to cancel the account is pending.
 */
data class User(
    val id: String? = "",
    val nickName: String? = "",
    val phone: String? = "",
    val avatar: String? = "",
    val isLogOutApply: Boolean? = false
)

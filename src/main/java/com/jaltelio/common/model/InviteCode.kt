package com.jaltelio.common.model

/** An invitation to a family: its QR code carries this, and the join call takes [code]. */
data class InviteCode(
    val code: String? = "",
    val groupId: String? = ""
)

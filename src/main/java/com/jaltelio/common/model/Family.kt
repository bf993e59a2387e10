package com.jaltelio.common.model

/** A family of the account and the account's role in it: "0" creator, "1" admin, "2" visitor. */
data class Family(
    var homeId: String? = "",
    var role: String? = "",
    var ownerUserId: String? = "",
    var ownerUserNickName: String? = "",
    var homeName: String? = ""
)

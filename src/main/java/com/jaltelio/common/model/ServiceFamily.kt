package com.jaltelio.common.model

/** A family with the account's devices in it; isShow is true while the row is expanded. */
data class ServiceFamily(
    var homeId: String? = "",
    var homeName: String? = "",
    var isShow: Boolean? = null,
    var deviceList: List<Devices>? = mutableListOf()
)

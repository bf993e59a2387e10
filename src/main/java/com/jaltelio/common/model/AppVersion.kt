package com.jaltelio.common.model

/** The app version the server offers; forceFlag true means the update cannot be declined. */
data class AppVersion(
    var forceFlag: Boolean? = false,
    var version: String? = "",
    var description: String? = "",
    var url: String? = ""
)

package com.jaltelio.common.model

/** One category's switch: "0" system, "1" device, "2" scene. */
data class NewsSettingItem(
    val category: String? = "",
    val status: Boolean? = false
)

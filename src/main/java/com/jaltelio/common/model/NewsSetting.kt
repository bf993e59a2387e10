package com.jaltelio.common.model

/** The account's notification settings: do-not-disturb with its window, and each category's switch. */
data class NewsSetting(
    val disturbStatus: Boolean? = false,
    val beginTime: String = "",
    val endTime: String = "",
    val list: List<NewsSettingItem> = listOf()
)

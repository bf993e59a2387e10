/*
 * One settings entry tied to a relation and a home, with a reassignable on/off status.
 */
package com.jaltelio.common.model

data class NewsChildSettingList(
    val title: String? = "",
    val relationId: String? = "",
    val homeId: String? = "",
    var status: Boolean? = false,
)

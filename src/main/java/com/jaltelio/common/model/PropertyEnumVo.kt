package com.jaltelio.common.model

/** One value that an enum property of a device can take. */
data class PropertyEnumVo(
    var id: String? = "",
    var productSceneId: String? = "",
    var name: String? = ""
)

package com.jaltelio.common.model

/** The range of a numeric device property; type "0" is picked from min to max. */
data class PropertyNumberVo(
    var id: String? = "",
    var productSceneId: String? = "",
    var type: String? = "0",
    var min: Int? = 0,
    var max: Int? = 0
)

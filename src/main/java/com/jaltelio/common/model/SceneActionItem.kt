package com.jaltelio.common.model

/**
 * A property of a device that a scene can set or watch: propertyType "1" enum, "0" number. The
 * vars hold the user's choice.
 */
data class SceneActionItem(
    var id: String? = "",
    var name: String? = "",
    var unit: String? = "",
    var propertyType: String? = "",
    var propertyEnumVoList: List<PropertyEnumVo>? = null,
    var propertyNumberVo: PropertyNumberVo? = null,
    var productSceneId: String? = "",
    var productScenePropertyId: String? = "",
    var actionName: String? = "",
    var value: String? = "",
    var valueRuleType: String? = ""
)

package com.jaltelio.common.model

/**
 * A device property in a scene, as a condition or an action. devicePropertyType "0" number, "1"
 * enum; devicePropertyNumberType "0" a value, "1" a rule with valueRuleType "0" equal, "1"
 * greater, "-1" less.
 */
data class ActionDeviceVo(
    var deviceId: String? = "",
    var productSceneId: String? = "",
    var productScenePropertyId: String? = "",
    var value: String? = "",
    var deviceTagName: String? = "",
    var productImage: String? = "",
    var roomName: String? = "",
    var devicePropertyName: String? = "",
    var devicePropertyDesc: String? = "",
    var unit: String? = "",
    var devicePropertyType: String? = "",
    var devicePropertyNumberType: String? = "",
    var valueRuleType: String? = "",
    var deviceIsDelete: Boolean? = false
)

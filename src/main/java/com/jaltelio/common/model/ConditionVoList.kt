package com.jaltelio.common.model

/**
 * A condition of a scene: type "0" a device state, "1" a time; a manual scene has manual instead.
 * isAdd marks the "add" row of the list, isSelect a row chosen for deletion.
 */
data class ConditionVoList(
    var isAdd: Boolean = false,
    var isSelect: Boolean = false,
    var type: String? = null,
    var timeVo: TimeVo? = null,
    var deviceVo: ActionDeviceVo? = null,
    var manual: Manual? = null
)

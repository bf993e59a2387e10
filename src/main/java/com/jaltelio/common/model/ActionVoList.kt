package com.jaltelio.common.model

/**
 * An action of a scene: type "0" a device action, "1" run a scene, "2" a delay. isAdd marks the
 * "add" row of the list, isSelect a row chosen for deletion.
 */
data class ActionVoList(
    var isAdd: Boolean = false,
    var isSelect: Boolean = false,
    var type: String? = null,
    var deviceVo: ActionDeviceVo? = null,
    var sceneVo: SceneVo? = null,
    var delayVo: DelayVo? = null
)

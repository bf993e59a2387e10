package com.jaltelio.scene.adapter

import com.jaltelio.common.model.SceneActionItem
import com.jaltelio.scene.dialog.VALUE_RULES

/** A device's scene properties, each with the value chosen for it. */
class ExecuteSceneDeviceAdapter : SelectItemAdapter<SceneActionItem>({ item ->
    item.name to when {
        !item.actionName.isNullOrEmpty() -> item.actionName
        item.value.isNullOrEmpty() -> ""
        else -> VALUE_RULES.firstOrNull { it.first == item.valueRuleType }?.second.orEmpty() + item.value + item.unit
    }
})

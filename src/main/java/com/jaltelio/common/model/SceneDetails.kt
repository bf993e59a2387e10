package com.jaltelio.common.model

/** A scene as the editor loads it; a recommended scene has the same shape. */
data class SceneDetails(
    var id: String? = "",
    var name: String? = "",
    var type: String? = "",
    var iconId: String? = "",
    var iconUrl: String? = "",
    var wholeDay: Boolean? = true,
    var beginTime: String? = "",
    var endTime: String? = "",
    var repeatType: String? = "",
    var weeks: String? = "",
    var conditionVoList: MutableList<ConditionVoList>? = mutableListOf(),
    var actionVoList: List<ActionVoList>? = listOf()
)

package com.jaltelio.common.model

/** An action that runs another scene. */
data class SceneVo(
    var doSceneId: String? = "",
    var doSceneName: String? = ""
)

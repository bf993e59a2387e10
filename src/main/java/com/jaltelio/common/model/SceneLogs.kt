package com.jaltelio.common.model

/**
 * A row of the scene log: type "0" a day's header, "1" a run of a scene; isShow is true while the
 * run's detail is expanded.
 */
data class SceneLogs(
    var id: String? = "",
    var type: String? = "",
    var time: String? = "",
    var sceneName: String? = "",
    var content: String? = "",
    var isShow: Boolean? = false
)

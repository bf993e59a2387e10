package com.jaltelio.common.model

/**
 * A scene of the family: type "1" manual, otherwise automatic (useStatus on or off). didClick and
 * didExecute drive the run button's feedback.
 */
data class sceneList(
    var id: String? = "",
    var name: String? = "",
    var type: String? = "",
    var iconUrl: String? = "",
    var useStatus: Boolean? = false,
    var didClick: Boolean = false,
    var didExecute: Boolean = false
)

/*
 * Holds an icon's id with small and medium image URLs, all nullable.
 */
package com.jaltelio.common.model

data class SceneIcon(
    var id: String? = "",
    var smallUrl: String? = "",
    var mediumUrl: String? = ""
)

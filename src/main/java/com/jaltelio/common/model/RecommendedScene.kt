/*
 * A suggested scene: its id, name, icon URL and description.
 */
package com.jaltelio.common.model

data class RecommendedScene(
    var id: String? = "",
    var name: String? = "",
    var iconUrl: String? = "",
    var description: String? = ""
)

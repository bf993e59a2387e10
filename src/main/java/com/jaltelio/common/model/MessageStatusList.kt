/*
 * One titled status step with its state and whether it can be clicked.
 */
package com.jaltelio.common.model

data class MessageStatusList(
    var title: String? = "",
    var status: String? = "",
    var canClick: Boolean? = false,
)

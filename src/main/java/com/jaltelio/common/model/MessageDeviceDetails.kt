/*
 * Names a message's device, its room and home, and whether it was deleted.
 */
package com.jaltelio.common.model

data class MessageDeviceDetails(
    var deviceTagName: String? = "",
    var roomName: String? = "",
    var homeName: String? = "",
    var deviceIsDelete: Boolean? = false,
)

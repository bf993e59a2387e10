package com.jaltelio.common.model

/**
 * A device of a family. isAdd marks the "add device" tile of a grid, isSelect a device chosen in
 * edit mode.
 */
data class Devices(
    var deviceId: String? = "",
    var deviceName: String? = "",
    var deviceTagName: String? = "",
    var productId: String? = "",
    var productCode: String? = "",
    var productName: String? = "",
    var productImage: String? = "",
    var sourceId: String? = "",
    var pluginPath: String? = "",
    var pluginLatestVersion: String? = "",
    var status: String? = "",
    var mac: String? = "",
    var roomId: String? = "",
    var roomName: String? = "",
    var isAdd: Boolean = false,
    var isSelect: Boolean = false
)

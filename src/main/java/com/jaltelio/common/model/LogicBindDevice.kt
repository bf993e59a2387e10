/*
 * Describes a bound device with its product, home and room details; every field is a nullable,
 * mutable string defaulting to empty.
 */
package com.jaltelio.common.model

data class LogicBindDevice(
    // 设备ID
    var deviceId: String? = "",
    // 设备名称
    var deviceName: String? = "",
    // 设备状态
    var status: String? = "",
    var owner: String? = "",
    var deviceTagName: String? = "",
    var productId: String? = "",
    var productName: String? = "",
    var productImage: String? = "",
    var homeId: String? = "",
    var homeName: String? = "",
    var roomId: String? = "",
    var productCode: String? = "",
    var networkType: String? = "",
    var mac: String? = ""//设备mac地址
) {
}

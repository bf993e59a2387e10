package com.jaltelio.common.model

/**
 * What the Bluetooth pairing reports: status CONNECT_BLE, CONFIG_BLE, OldCONNECT_BLE or
 * OldCONFIG_BLE, data "0" for success, and the device's name and serial number once it has them.
 */
data class BleData(
    var status: String? = "",
    var data: String? = "",
    var deviceName: String? = "",
    var sn: String? = ""
)

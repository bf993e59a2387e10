package com.jaltelio.common.model

/** A device model (product) of the catalogue, with its manual and what the pairing looks for. */
data class DevicesList(
    var productId: String? = "",
    var productName: String? = "",
    var productCode: String? = "",
    var categoryName: String? = "",
    var productImage: String? = "",
    var instructionsUrl: String? = "",
    var bleName: String? = ""
)

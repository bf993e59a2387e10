package com.jaltelio.common.model

/** A device as its service page shows it, with its product's image and manual. */
data class DeviceDetail(
    var instructionsUrl: String? = "",
    var deviceTagName: String? = "",
    var productImage: String? = ""
)

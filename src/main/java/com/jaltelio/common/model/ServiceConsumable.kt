package com.jaltelio.common.model

/** The consumables of a device. */
data class ServiceConsumable(var content: List<String>? = null)

package com.jaltelio.common.model

/** One page (0-based) of the account's service orders. */
data class ServiceProgressPage(
    var content: List<ServiceProgressList>? = null,
    var empty: Boolean? = null,
    var totalPages: Int? = null
)

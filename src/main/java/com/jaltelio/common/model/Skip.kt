/*
 * Holds four nullable text fields, each defaulting to empty when omitted.
 */
package com.jaltelio.common.model

data class Skip constructor(
    val name: String? = "",
    val text: String? = "",
    val code: String? = "",
    val temperature: String? = ""
)

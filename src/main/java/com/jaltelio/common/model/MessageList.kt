/*
 * One page of message entries with paging counts and an empty flag, all read-only after
 * construction.
 */
package com.jaltelio.common.model

data class MessageList(
    val totalPages: Int? = 0,
    val totalElements: Int? = 0,
    val numberOfElements: Int? = 0,
    val size: Int? = 0,
    val number: Int? = 0,
    val empty: Boolean? = false,
    val content: MutableList<MessageContentList>? = mutableListOf(),

    )

/*
 * A tab entry pairing an integer id with its display name.
 */
package com.jaltelio.common.model

data class ProjectTabItem(val id: Int, val name: String)

package com.jaltelio.common.model

/** One page of the scene log; number counts from 0. */
data class SceneLogPage(
    val totalPages: Int? = 0,
    val number: Int? = 0,
    val empty: Boolean? = false,
    val content: List<SceneLogs>? = listOf()
)

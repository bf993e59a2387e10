package com.jaltelio.common.model

/** A delay between actions, in seconds. */
data class DelayVo(
    var delayTime: String? = ""
)

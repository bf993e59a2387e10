package com.jaltelio.common.model

/** When an automatic scene may run; times are "yyyy-MM-dd HH:mm:ss", repeatType as in TimeVo. */
data class EffectiveTime(
    var wholeDay: Boolean = false,
    var beginTime: String? = "",
    var endTime: String? = "",
    var repeatType: String? = "",
    var weeks: String? = ""
)

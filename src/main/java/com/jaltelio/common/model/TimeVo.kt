package com.jaltelio.common.model

/**
 * A timer condition: time "yyyy-MM-dd HH:mm:ss"; repeatType "0" once, "1" daily, "2" legal
 * workdays, "3" legal holidays, "4" the weekdays in weeks ("1,3,5").
 */
data class TimeVo(
    var time: String? = "",
    var repeatType: String? = "",
    var weeks: String? = ""
)

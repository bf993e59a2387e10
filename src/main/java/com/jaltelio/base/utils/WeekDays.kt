package com.jaltelio.base.utils

private val WEEK_DAYS = listOf("一", "二", "三", "四", "五", "六", "日")

/** "1".."7" as the weekday's numeral, "一".."日". */
fun numberToChineseNumeral(s: String): String = s.trim().toIntOrNull()?.let { WEEK_DAYS.getOrNull(it - 1) } ?: s

/** "1".."7" as the weekday, "周一".."周日". */
fun String.numberToChineseDay(): String = "周" + numberToChineseNumeral(this)

package com.jaltelio.common.utils

object MobileUtils {
    private val MOBILE = Regex("^1[3-9]\\d{9}$")
    private val CHINESE_NUMBER_LETTER = Regex("^[\\u4e00-\\u9fa5A-Za-z0-9]+$")

    /** True for an 11-digit mainland mobile number. */
    fun isMobile(phone: String): Boolean = MOBILE.matches(phone)

    /** True when the text holds only Chinese characters, letters and digits. */
    fun validateChineseNumberLetter(text: String): Boolean = CHINESE_NUMBER_LETTER.matches(text)
}

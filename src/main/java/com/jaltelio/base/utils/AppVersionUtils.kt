package com.jaltelio.base.utils

object AppVersionUtils {
    /** Compares dotted version numbers part by part: -1, 0 or 1 as [a] is older, equal or newer. */
    fun compareVersionNumbers(a: String, b: String): Int {
        val left = a.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val right = b.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(left.size, right.size)) {
            val compare = left.getOrElse(i) { 0 }.compareTo(right.getOrElse(i) { 0 })
            if (compare != 0) return compare.coerceIn(-1, 1)
        }
        return 0
    }
}

package com.jaltelio.base.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

object ViewUtils {
    private const val NAME_LIMIT = 8

    /** Clips the view to a rectangle with rounded corners. */
    fun setClipViewCornerRadius(view: View, radiusPx: Int) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radiusPx.toFloat())
            }
        }
        view.clipToOutline = true
    }

    /** Shortens a long name to its first characters and "...". */
    fun limitString(s: String): String =
        if (s.length > NAME_LIMIT) s.substring(0, NAME_LIMIT) + "..." else s
}

/*
 * Fills a four-column GridLayout with one square ImageView per icon, each loading the icon's
 * medium url, and shows the grid in an AlertDialog.
 */
package com.jaltelio.scene.dialog

import android.app.Activity
import android.widget.GridLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.utils.DisplayUtil
import com.jaltelio.common.model.SceneIcon
import com.jaltelio.glide.setUrl

/** The scene icons in a grid; a tap gives the icon's id and url. */
object SelectSceneIconDialog {
    class Builder(private val context: Activity) {
        private var onChoose: (String, String) -> Unit = { _, _ -> }
        private var icons: List<SceneIcon> = listOf()

        fun setOnItemChooseCall(call: (id: String, url: String) -> Unit) = apply { onChoose = call }

        fun setData(icons: MutableList<SceneIcon>) = apply { this.icons = icons }

        fun show(): AlertDialog {
            // Cells are 64dp square; padding of size / 8 on each side leaves a 48dp image area.
            val size = DisplayUtil.dpToPx(64)
            val grid = GridLayout(context).apply { columnCount = 4 }
            // Created before the cells so each click handler can dismiss it after reporting.
            val dialog = AlertDialog.Builder(context).setTitle("选择图标").setView(grid).create()
            icons.forEach { icon ->
                grid.addView(ImageView(context).apply {
                    setPadding(size / 8, size / 8, size / 8, size / 8)
                    setUrl(icon.mediumUrl)
                    onClick {
                        // A null url is reported as an empty string.
                        onChoose(icon.id.toString(), icon.mediumUrl.orEmpty())
                        dialog.dismiss()
                    }
                }, size, size)
            }
            // With an empty icon list the dialog still shows, with an empty grid.
            dialog.show()
            return dialog
        }
    }
}

/*
 * Shows a NumberPicker whose positions 0 through max minus min are labelled min through max with
 * the unit appended, then reports the picked value as text. The picker works on offsets from min.
 * The current value is shifted down to place it, and the chosen position is shifted back up on
 * confirm.
 */
package com.jaltelio.scene.dialog

import android.app.Activity
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.jaltelio.common.model.PropertyNumberVo

/**
 * A value of a numeric property, from its min to its max; "确定" gives the property's id, the
 * range's id and the value, "清除" drops the choice.
 */
object HeatingTemperatureSelectDialog {
    class Builder(private val context: Activity) {
        private var onChoose: (String?, String?, String?) -> Unit = { _, _, _ -> }
        private var onClear: () -> Unit = {}
        private var numberVo = PropertyNumberVo()
        private var current = ""
        private var unit = ""
        private var title: String? = null

        fun setOnItemChooseCall(call: (productSceneId: String?, propertyId: String?, value: String?) -> Unit) =
            apply { onChoose = call }

        fun setonClearListener(call: () -> Unit) = apply { onClear = call }

        fun setData(numberVo: PropertyNumberVo, currentValue: String, unit: String, title: String?) = apply {
            this.numberVo = numberVo
            this.current = currentValue
            this.unit = unit
            this.title = title
        }

        fun show(): AlertDialog {
            val min = numberVo.min ?: 0
            val picker = NumberPicker(context).apply {
                minValue = 0
                // A null max gives a single position; max must not be below min, since
                // NumberPicker rejects a negative maxValue.
                maxValue = (numberVo.max ?: min) - min
                // Set after the range so the label array has exactly maxValue + 1 entries, one per
                // position.
                displayedValues = (min..(min + maxValue)).map { "$it$unit" }.toTypedArray()
                // Example: min 16, max 30 and current "20" give position 4 of 0..14, and
                // confirming there reports "20". A blank or non-numeric current falls back to
                // position 0, and "40" is clamped to 14.
                this.value = ((current.toIntOrNull() ?: min) - min).coerceIn(0, maxValue)
                wrapSelectorWheel = false
            }
            return AlertDialog.Builder(context).setTitle(title).setView(picker)
                .setNegativeButton("清除") { _, _ -> onClear() }
                .setPositiveButton("确定") { _, _ ->
                    onChoose(numberVo.productSceneId, numberVo.id, (min + picker.value).toString())
                }
                .show()
        }
    }
}

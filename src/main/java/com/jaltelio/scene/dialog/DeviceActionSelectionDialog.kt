/*
 * Builds an AlertDialog around a RecyclerView that lists the given values through
 * DeviceActionSelectionAdapter, marking the one whose id equals the selected id. Taps only move
 * the marked position. The choice is delivered when the positive button is pressed, while the
 * negative button calls the clear callback instead. setData and setSelectData must run before
 * show, which reads the list and the id at that moment.
 */
package com.jaltelio.scene.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltelio.common.model.PropertyEnumVo
import com.jaltelio.scene.adapter.DeviceActionSelectionAdapter

/** One value of an enum property: tap a value, then "确定"; "清除" drops the choice. */
object DeviceActionSelectionDialog {
    class Builder(private val context: Activity) {
        private var onChoose: (PropertyEnumVo) -> Unit = {}
        private var onClear: () -> Unit = {}
        private var list: List<PropertyEnumVo> = listOf()
        private var title: String? = null
        private var selectedId = ""

        fun setOnItemChooseCall(call: (PropertyEnumVo) -> Unit) = apply { onChoose = call }

        fun setonClearListener(call: () -> Unit) = apply { onClear = call }

        fun setData(list: List<PropertyEnumVo>, title: String?) = apply {
            this.list = list
            this.title = title
        }

        fun setSelectData(selectedId: String, other: String) = apply { this.selectedId = selectedId }

        fun show(): AlertDialog {
            val adapter = DeviceActionSelectionAdapter()
            // indexOfFirst yields -1 when no value's id matches, as with the default empty
            // selectedId.
            var selected = list.indexOfFirst { it.id == selectedId }
            adapter.setData(list)
            adapter.setSelectPosition(selected)
            // Updates the local variable that the positive button reads, so the last tapped row
            // wins.
            adapter.setOnItemClickListener { _, position ->
                selected = position
                adapter.setSelectPosition(position)
            }
            val recyclerView = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
            // onChoose runs only if getItem returns a value for the current position; otherwise
            // the dialog closes with nothing reported.
            return AlertDialog.Builder(context).setTitle(title).setView(recyclerView)
                .setNegativeButton("清除") { _, _ -> onClear() }
                .setPositiveButton("确定") { _, _ -> adapter.getItem(selected)?.let(onChoose) }
                .show()
        }
    }
}

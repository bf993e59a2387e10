/*
 * Connects ItemTouchHelper to an ItemTouchHelperAdapter. Each drag step sends the adapter
 * positions of the dragged row and the target row to onItemMove, and the adapter's answer decides
 * whether the move counts.
 */
package com.jaltelio.scene.widget

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jaltelio.base.adapter.ItemTouchHelperAdapter

/** Vertical drag of a list's rows, started by the caller's startDrag; no swipe. */
class ExecuteCallBack(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    /**
     * The adapter must reorder its own data before it answers true.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) =
        adapter.onSwiped(viewHolder.adapterPosition)

    override fun isLongPressDragEnabled() = false
}

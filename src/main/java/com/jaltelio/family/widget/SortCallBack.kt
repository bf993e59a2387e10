/*
 * Reorders RoomManagementAdapter's data list in place during a drag and tells the adapter which
 * row moved, keeping the list and the display in step.
 */
package com.jaltelio.family.widget

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jaltelio.family.adapter.RoomManagementAdapter

/** Drags rooms up and down; the screen starts each drag itself, and rows don't swipe. */
class SortCallBack(private val adapter: RoomManagementAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // removeAt shifts later items down before add runs, so add(to, …) puts the item at index
        // to. Dragging row 1 onto row 3 of [A,B,C,D] gives [A,C,D,B].
        adapter.getData().add(to, adapter.getData().removeAt(from))
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled() = false
}

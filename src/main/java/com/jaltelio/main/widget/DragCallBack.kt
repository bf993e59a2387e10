/*
 * ItemTouchHelper callback for the device grid. Drags may go up, down, left or right, and each
 * move is handed to the adapter's onItemMove, whose Boolean tells ItemTouchHelper whether the item
 * moved. Long-press dragging is turned off.
 */
package com.jaltelio.main.widget

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jaltelio.main.adapter.HomeItemDeviceAdapter

/** Drags the grid's tiles in four directions; a drag starts through startDrag, never by swiping. */
class DragCallBack(private val adapter: HomeItemDeviceAdapter) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onSwiped(viewHolder.adapterPosition)
    }

    override fun isLongPressDragEnabled(): Boolean = false
}

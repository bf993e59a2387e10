package com.jaltelio.base.adapter

/** A list whose rows can be dragged and swiped through an ItemTouchHelper callback. */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    fun onSwiped(position: Int)
}

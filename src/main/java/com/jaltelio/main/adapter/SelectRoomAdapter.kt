/*
 * Shows each Rooms item's name as the text of its row, using the binding's root directly as the
 * text view.
 */
package com.jaltelio.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.common.model.Rooms
import com.jaltelio.main.databinding.LayoutSelectRoomItemBinding

/** The rooms that devices can move to. */
class SelectRoomAdapter : BaseRecyclerViewAdapter<Rooms, LayoutSelectRoomItemBinding>() {
    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LayoutSelectRoomItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutSelectRoomItemBinding>, item: Rooms?, position: Int) {
        // A null item sets null text, which clears whatever name a reused row held.
        holder.binding.root.text = item?.roomName
    }
}

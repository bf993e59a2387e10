/*
 * Binds the family's rooms to a grid and shows which one is selected through the selected state of
 * the room name.
 */
package com.jaltelio.bluetooth.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.bluetooth.databinding.LayoutDeviceRoomItemBinding
import com.jaltelio.common.model.Rooms

/** The family's rooms; the one at [selectPosition] is marked. */
class DeviceRoomAdapter : BaseRecyclerViewAdapter<Rooms, LayoutDeviceRoomItemBinding>() {
    var selectPosition = 0
        set(value) {
            field = value
            // Every row is redrawn, so the old row loses its mark and the new one gains it.
            // Setting the same position again still redraws everything.
            notifyDataSetChanged()
        }

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LayoutDeviceRoomItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutDeviceRoomItemBinding>, item: Rooms?, position: Int) {
        holder.binding.tvRoomName.text = item?.roomName
        // Only the row whose position equals selectPosition is selected. A position past the end
        // of the list marks no row.
        holder.binding.tvRoomName.isSelected = position == selectPosition
    }
}

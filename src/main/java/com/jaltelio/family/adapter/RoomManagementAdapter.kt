/*
 * Binds room rows with each room's name and device count. An edit flag shared by all rows shows or
 * hides every row's delete and drag marks, and a listener set by the screen hears delete taps.
 */
package com.jaltelio.family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.base.ext.onClick
import com.jaltelio.common.model.Rooms
import com.jaltelio.family.databinding.LayoutFamilyRoomItemBinding

/** The family's rooms; in edit mode each row shows its delete and drag marks. */
class RoomManagementAdapter : BaseRecyclerViewAdapter<Rooms, LayoutFamilyRoomItemBinding>() {
    private var isEdit = false
    private var onItemRoomListener: ((View, Int) -> Unit)? = null

    /**
     * Rebinds every row so that the marks on rows already on screen follow the new flag.
     */
    fun setIsEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        notifyDataSetChanged()
    }

    /** Told when a row's delete mark is tapped. */
    fun setOnItemRoomListener(listener: (View, Int) -> Unit) {
        onItemRoomListener = listener
    }

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LayoutFamilyRoomItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutFamilyRoomItemBinding>,
        item: Rooms?,
        position: Int
    ) {
        val binding = holder.binding
        binding.tvRoomName.text = item?.roomName
        // A null count shows as "null个设备".
        binding.tvRoomDeviceCount.text = "${item?.deviceCount}个设备"
        binding.ivRoomDelete.visibility = if (isEdit) View.VISIBLE else View.GONE
        binding.ivRoomDrag.visibility = binding.ivRoomDelete.visibility
        // The position is read at tap time, so it stays correct after rows move; it is -1
        // (NO_POSITION) while the row is being removed.
        binding.ivRoomDelete.onClick { onItemRoomListener?.invoke(it, holder.adapterPosition) }
    }
}

/*
 * Binds Devices into home-page tiles and reorders them for ItemTouchHelperAdapter drags. The flags
 * isShow and isLastItemVisible are read on every bind and change only through setIcon and
 * toggleLastItemVisibility, each followed by a full refresh. fixedPosition, set from outside,
 * blocks moves that touch the add tile.
 */
package com.jaltelio.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.base.adapter.ItemTouchHelperAdapter
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.visible
import com.jaltelio.common.model.Devices
import com.jaltelio.glide.setUrl
import com.jaltelio.main.databinding.LayoutHomeDeviceItemBinding
import java.util.Collections

/** The home page's device tiles; an isAdd item is the "add device" tile. */
class HomeItemDeviceAdapter : BaseRecyclerViewAdapter<Devices, LayoutHomeDeviceItemBinding>(), ItemTouchHelperAdapter {
    private var isShow = false
    private var isLastItemVisible = true

    /** The add tile's index: it can be neither dragged nor dropped onto. */
    private var fixedPosition = -1

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LayoutHomeDeviceItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutHomeDeviceItemBinding>, item: Devices?, position: Int) {
        if (item == null) return
        val binding = holder.binding
        // Ordinary tiles are always reset to VISIBLE, undoing any state left by a recycled holder.
        // An add tile turns INVISIBLE, which keeps its slot in the layout, only while
        // isLastItemVisible is false.
        holder.itemView.visibility = if (item.isAdd && !isLastItemVisible) View.INVISIBLE else View.VISIBLE
        if (item.isAdd) {
            gone(binding.ivDeviceImage, binding.tvDeviceName, binding.tvDeviceStatus, binding.ivDeviceCheck)
            binding.tvDeviceAdd.visible()
            return
        }
        // The check icon is left out here because the isShow test below decides its visibility.
        visible(binding.ivDeviceImage, binding.tvDeviceName, binding.tvDeviceStatus)
        binding.tvDeviceAdd.gone()
        binding.ivDeviceImage.setUrl(item.productImage)
        binding.tvDeviceName.text = item.deviceTagName
        // Status "1" shows 在线; any other value, null included, shows 离线.
        binding.tvDeviceStatus.text = if (item.status == "1") "在线" else "离线"
        if (isShow) binding.ivDeviceCheck.visible() else binding.ivDeviceCheck.gone()
        binding.ivDeviceCheck.isSelected = item.isSelect
    }

    /** Edit mode: a check on each tile shows whether it is selected. */
    fun setIcon(show: Boolean) {
        isShow = show
        notifyDataSetChanged()
    }

    /** Hides or shows again a trailing add tile. */
    fun toggleLastItemVisibility() {
        isLastItemVisible = !isLastItemVisible
        notifyDataSetChanged()
    }

    fun setFixedPosition(position: Int) {
        fixedPosition = position
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Returning false refuses the move, so the add tile's index never takes part in a reorder
        // here. The default of -1 matches no adapter position.
        if (fromPosition == fixedPosition || toPosition == fixedPosition) return false
        if (fromPosition < toPosition) {
            // Adjacent swaps shift the items between the two positions by one, the same as
            // remove-then-insert. Moving 0 to 2 in [A,B,C] swaps (0,1) and then (1,2), giving
            // [B,C,A].
            for (i in fromPosition until toPosition) Collections.swap(data, i, i + 1)
        } else {
            for (i in fromPosition downTo toPosition + 1) Collections.swap(data, i, i - 1)
        }
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(position: Int) {
    }
}

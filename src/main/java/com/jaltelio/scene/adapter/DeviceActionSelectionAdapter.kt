/*
 * Shows a list of PropertyEnumVo options as a single-choice list. Each row shows the item's name,
 * and the row whose index matches the stored selection has its icon marked selected;
 * setSelectPosition changes the selection and redraws every row.
 */
package com.jaltelio.scene.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.common.model.PropertyEnumVo
import com.jaltelio.scene.databinding.LayoutDeviceActionSelectionBinding

class DeviceActionSelectionAdapter: BaseRecyclerViewAdapter<PropertyEnumVo,LayoutDeviceActionSelectionBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutDeviceActionSelectionBinding {
        return LayoutDeviceActionSelectionBinding.inflate(layoutInflater,parent,false)
    }
    /**
     * Starts at -1, which matches no row whose item is found in data, so no icon starts selected.
     */
    private var selectPosition: Int = -1
    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutDeviceActionSelectionBinding>,
        item: PropertyEnumVo?,
        position: Int
    ) {
        item?:return
        val binding = holder.binding
        binding.tvActionName.text = item.name
        // Uses the item's index in data rather than the bound position, and indexOf returns the
        // first match, so among equal items only the first can show as selected.
        if (selectPosition == data.indexOf(item)){
            binding.ivActionIcon.isSelected = true
        }else{
            binding.ivActionIcon.isSelected = false
        }
    }
    fun setSelectPosition(position: Int){
        this.selectPosition = position
        // A full refresh is needed because both the old and the new selected rows must redraw.
        notifyDataSetChanged()
    }
}

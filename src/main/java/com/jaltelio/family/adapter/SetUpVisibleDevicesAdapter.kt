/*
 * Binds device rows with the tag name and a selection mark taken from isSelect. The owning screen
 * changes isSelect and then redraws the list.
 */
package com.jaltelio.family.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.common.model.Devices
import com.jaltelio.family.databinding.LayoutFamilyDeviceItemBinding

/** The family's devices, each marked when chosen (isSelect). */
class SetUpVisibleDevicesAdapter : BaseRecyclerViewAdapter<Devices, LayoutFamilyDeviceItemBinding>() {

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LayoutFamilyDeviceItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutFamilyDeviceItemBinding>,
        item: Devices?,
        position: Int
    ) {
        holder.binding.tvDeviceName.text = item?.deviceTagName
        // A null item or a false isSelect shows the mark as unselected.
        holder.binding.ivDeviceSelect.isSelected = item?.isSelect == true
    }
}

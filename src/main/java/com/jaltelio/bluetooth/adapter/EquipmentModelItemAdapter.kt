/*
 * Binds each device model to one row: the product image, loaded from its URL with the project's
 * Glide extension, and the product name.
 */
package com.jaltelio.bluetooth.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.bluetooth.databinding.LayoutEquipmentModelItemBinding
import com.jaltelio.common.model.DevicesList
import com.jaltelio.glide.setUrl

class EquipmentModelItemAdapter : BaseRecyclerViewAdapter<DevicesList, LayoutEquipmentModelItemBinding>() {

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LayoutEquipmentModelItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutEquipmentModelItemBinding>, item: DevicesList?, position: Int) {
        // For a null item, both the image URL and the name text are passed as null.
        holder.binding.ivDeviceImage.setUrl(item?.productImage)
        holder.binding.tvDeviceName.text = item?.productName
    }
}

/*
 * Binds each Devices entry in a family's nested list to its product image and tag name;
 * ServiceAllMyDeviceAdapter creates one per family row and handles the clicks.
 */
package com.jaltelio.service.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.common.model.Devices
import com.jaltelio.glide.setUrl
import com.jaltelio.service.databinding.LayoutServiceMyDeviceListBinding

class ServiceAllMyDeviceListAdapter :
    BaseRecyclerViewAdapter<Devices, LayoutServiceMyDeviceListBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = LayoutServiceMyDeviceListBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutServiceMyDeviceListBinding>,
        item: Devices?,
        position: Int
    ) {
        val binding = holder.binding
        // On a null item nothing is rebound, so a recycled row keeps its previous image and name.
        item ?: return

        binding.tvDeviceImg.setUrl(item.productImage)
        binding.tvDeviceName.text = item.deviceTagName
    }
}

/*
 * Binds device tiles to the product image and the device's tag name; with a null item, setUrl
 * receives null and the name text is cleared.
 */
package com.jaltelio.main.ui.service.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.common.model.Devices
import com.jaltelio.glide.setUrl
import com.jaltelio.main.databinding.LayoutServiceDeviceItemBinding

/** The service tab's device tiles. */
class ServiceMyDeviceAdapter : BaseRecyclerViewAdapter<Devices, LayoutServiceDeviceItemBinding>() {
    /**
     * Inflated without attaching, because RecyclerView attaches the tile itself.
     */
    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LayoutServiceDeviceItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutServiceDeviceItemBinding>, item: Devices?, position: Int) {
        holder.binding.ivDeviceImage.setUrl(item?.productImage)
        holder.binding.tvDeviceName.text = item?.deviceTagName
    }
}

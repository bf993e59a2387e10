/*
 * Binds DevicesList search results to rounded cards showing product name, category and image,
 * using the same binding steps as SpecificationDeviceItemAdapter but its own layout.
 */
package com.jaltelio.service.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.base.utils.DisplayUtil
import com.jaltelio.base.utils.ViewUtils
import com.jaltelio.common.model.DevicesList
import com.jaltelio.glide.setUrl
import com.jaltelio.service.databinding.LayoutServiceDeviceSearchItemBinding

class ServiceDeviceSearchItemAdapter :
    BaseRecyclerViewAdapter<DevicesList, LayoutServiceDeviceSearchItemBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = LayoutServiceDeviceSearchItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutServiceDeviceSearchItemBinding>,
        item: DevicesList?,
        position: Int
    ) {
        val binding = holder.binding
        // Null items return before clipping or any text is set.
        item ?: return
        // Each bind of a non-null item clips the card to an 8 dp corner radius, converted to
        // pixels for the screen density.
        ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))

        binding.tvDeviceName.text = item.productName
        binding.tvDeviceType.text = item.categoryName
        binding.ivDeviceImage.setUrl(item.productImage)

    }
}

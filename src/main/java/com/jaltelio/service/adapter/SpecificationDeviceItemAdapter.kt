/*
 * Renders DevicesList entries as rounded cards with product name, category name and product image,
 * binding them the same way as ServiceDeviceSearchItemAdapter apart from the layout class.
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
import com.jaltelio.service.databinding.LayoutSpecificationDeviceItemBinding

class SpecificationDeviceItemAdapter :
    BaseRecyclerViewAdapter<DevicesList, LayoutSpecificationDeviceItemBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = LayoutSpecificationDeviceItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutSpecificationDeviceItemBinding>,
        item: DevicesList?,
        position: Int
    ) {
        val binding = holder.binding
        // Returning on null skips both the corner clipping and the field updates for that row.
        item ?: return
        // The 8 dp radius goes through DisplayUtil.dpToPx so the corners appear the same size
        // across screen densities.
        ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))

        binding.tvDeviceName.text = item.productName
        binding.tvDeviceType.text = item.categoryName
        binding.ivDeviceImage.setUrl(item.productImage)

    }
}

/*
 * Lists service progress records; each row shows the record's image plus the product name, service
 * type, expected time and status taken from its nested detail object.
 */
package com.jaltelio.service.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.common.model.ServiceProgressList
import com.jaltelio.glide.setUrl
import com.jaltelio.service.databinding.LayoutServiceProgressQueryListBinding

class ServiceProgreesQueryListAdapter :
    BaseRecyclerViewAdapter<ServiceProgressList, LayoutServiceProgressQueryListBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = LayoutServiceProgressQueryListBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutServiceProgressQueryListBinding>,
        item: ServiceProgressList?,
        position: Int
    ) {
        val binding = holder.binding
        item ?: return
        // detail may be null, in which case each safe call yields null and setting null text
        // leaves that TextView empty.
        val detail = item.detail

        binding.ivDeviceIcon.setUrl(item.image)
        binding.tvName.text = detail?.productName
        binding.tvTypeOne.text = detail?.typeName
        // The expected time is prefixed with a fixed label inside a string template.
        binding.tvTypeTwo.text = "预约时间: ${detail?.expectTime}"
        binding.tvStatus.text = detail?.statusName
    }
}

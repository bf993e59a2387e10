/*
 * Shows a plain list of consumable names, writing each String entry straight into tvProductName.
 */
package com.jaltelio.service.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.service.databinding.LayoutServiceConsumableListBinding

class ServiceConsumableListAdapter :
    BaseRecyclerViewAdapter<String, LayoutServiceConsumableListBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = LayoutServiceConsumableListBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutServiceConsumableListBinding>,
        item: String?,
        position: Int
    ) {
        val binding = holder.binding
        // For a null entry the method returns before setting text, so a recycled row keeps the
        // name it last showed.
        item?:return
        binding.tvProductName.text = item
    }
}

/*
 * Binds one row per ServiceFamily showing the family name, an expand/collapse label and a nested
 * RecyclerView of that family's devices. Each bind creates a new ServiceAllMyDeviceListAdapter,
 * fills it with deviceList and opens EquipmentServiceActivity with the device id of whichever
 * device is tapped.
 */
package com.jaltelio.service.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.visible
import com.jaltelio.common.model.ServiceFamily
import com.jaltelio.service.activity.EquipmentServiceActivity
import com.jaltelio.service.databinding.LayoutServiceMydeviceBinding

class ServiceAllMyDeviceAdapter : BaseRecyclerViewAdapter<ServiceFamily, LayoutServiceMydeviceBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = LayoutServiceMydeviceBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutServiceMydeviceBinding>,
        item: ServiceFamily?,
        position: Int
    ) {
        val binding = holder.binding
        // A null item returns before any text, visibility or nested list is set.
        item ?: return

        binding.tvFamily.text = item.homeName
        val adapter = ServiceAllMyDeviceListAdapter()

        // A null isShow counts as collapsed, so the device list stays gone unless the flag is
        // exactly true.
        if (item.isShow == true) {
            binding.rvMydevice.visible()
            binding.tvItemStatus.text = "收起"
        } else {
            binding.rvMydevice.gone()
            binding.tvItemStatus.text = "展开"
        }

        with(binding.rvMydevice){
            layoutManager = LinearLayoutManager(context)
            this@with.adapter = adapter
        }
        adapter.setData(item.deviceList)
        // Here position is an index into the nested device list, not this adapter's family rows.
        adapter.setOnItemClickListener { _, position ->
            val item = adapter.getItem(position)
            EquipmentServiceActivity.start(
                holder.itemView.context,
                item?.deviceId.toString()
            )
        }
    }
}

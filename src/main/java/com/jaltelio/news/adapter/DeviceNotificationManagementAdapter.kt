/*
 * Binds each notification-setting entry to a rounded card row showing its title and an on/off
 * switch. The base adapter calls getViewBinding to inflate the row, then onBindDefViewHolder to
 * fill it from the item.
 */
package com.jaltelio.news.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.base.utils.DisplayUtil
import com.jaltelio.base.utils.ViewUtils
import com.jaltelio.common.model.NewsChildSettingList
import com.jaltelio.news.databinding.LayoutDeviceNotificationManagementBinding

class DeviceNotificationManagementAdapter :
  BaseRecyclerViewAdapter<NewsChildSettingList, LayoutDeviceNotificationManagementBinding>() {
  var selectPosition = -1 // 用于记录已选选项的位置

  override fun getViewBinding(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): LayoutDeviceNotificationManagementBinding {
    return LayoutDeviceNotificationManagementBinding.inflate(layoutInflater, parent, false)
  }

  override fun onBindDefViewHolder(
    holder: BaseBindViewHolder<LayoutDeviceNotificationManagementBinding>,
    item: NewsChildSettingList?,
    position: Int
  ) {
    // A null item returns early, so a recycled row keeps whatever it showed for its last item.
    item ?: return
    val viewBinding = holder.binding
    ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
    viewBinding.tvDeviceName.text = item.title
    // A null status counts as off. Checked and selected are both set from the same value so they
    // never disagree.
    viewBinding.switchOnNotification.isChecked = item.status ?: false
    viewBinding.switchOnNotification.isSelected = item.status ?: false
  }
}

/*
 * Binds each scene notification setting to a rounded card row with its title and a switch that
 * mirrors its status. getViewBinding inflates the row, and onBindDefViewHolder fills it from the
 * item.
 */
package com.jaltelio.news.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.base.utils.DisplayUtil
import com.jaltelio.base.utils.ViewUtils
import com.jaltelio.common.model.NewsChildSettingList
import com.jaltelio.news.databinding.LayoutSceneNotificationManagementBinding

class SceneNotificationManagementAdapter :
  BaseRecyclerViewAdapter<NewsChildSettingList, LayoutSceneNotificationManagementBinding>() {
  var selectPosition = -1 // 用于记录已选选项的位置

  override fun getViewBinding(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): LayoutSceneNotificationManagementBinding {
    return LayoutSceneNotificationManagementBinding.inflate(layoutInflater, parent, false)
  }

  override fun onBindDefViewHolder(
    holder: BaseBindViewHolder<LayoutSceneNotificationManagementBinding>,
    item: NewsChildSettingList?,
    position: Int
  ) {
    // Null items are skipped, leaving the recycled row's previous content in place.
    item?:return
    val viewBinding = holder.binding
    // The 8 dp corner clip is reapplied on each bind, so reused rows keep their rounded corners.
    ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
    viewBinding.tvDeviceName.text = item.title
    // A missing status shows the switch as off, in both checked and selected state.
    viewBinding.switchOnNotification.isChecked = item.status ?: false
    viewBinding.switchOnNotification.isSelected = item.status ?: false

  }
}

/*
 * Fills each message row with an image, title, subtitle, creation time and an unread marker.
 * getViewBinding inflates the row layout, and onBindDefViewHolder fills it from the item.
 */
package com.jaltelio.news.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.visible
import com.jaltelio.base.utils.DisplayUtil
import com.jaltelio.base.utils.ViewUtils
import com.jaltelio.common.model.MessageContentList
import com.jaltelio.glide.setUrl
import com.jaltelio.news.R
import com.jaltelio.news.databinding.LayoutMessageNotificationBinding

class MessageNotificationAdapter :
  BaseRecyclerViewAdapter<MessageContentList, LayoutMessageNotificationBinding>() {
  override fun getViewBinding(
    layoutInflater: LayoutInflater,
    parent: ViewGroup, viewType: Int
  ): LayoutMessageNotificationBinding {
    return LayoutMessageNotificationBinding.inflate(layoutInflater, parent, false)
  }

  override fun onBindDefViewHolder(
    holder: BaseBindViewHolder<LayoutMessageNotificationBinding>,
    item: MessageContentList?,
    position: Int
  ) {
    item ?: return
    val viewBinding = holder.binding
    // The 8 dp corner clip is applied again on every bind, so recycled rows keep rounded corners.
    ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
    // TextUtils.isEmpty is true for null or zero-length text. Either case shows the bundled icon
    // instead of loading a URL.
    if (TextUtils.isEmpty(item.imageUrl)) {
      viewBinding.ivMessageImage.setImageResource(R.mipmap.ic_notification_xitong)
    } else {
      viewBinding.ivMessageImage.setUrl(item.imageUrl)
    }
    viewBinding.tvMessageTitle.text = item.title
    viewBinding.tvMessageContent.text = item.subTitle
    viewBinding.tvMessageDate.text = item.createTime
    // Only an explicit true hides the marker. False and null both show it, so a message with an
    // unknown read state is drawn as unread.
    if (item.isRead == true) {
      viewBinding.vReadLabel.gone()
    } else {
      viewBinding.vReadLabel.visible()
    }

  }
}

/*
 * Lists families in a popup and highlights one chosen row with a different text color and a
 * visible icon. setSelectPosition stores the chosen index and redraws every row.
 * onBindDefViewHolder compares that index with each item's index in data to pick the style.
 */
package com.jaltelio.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.common.R
import com.jaltelio.common.model.Family
import com.jaltelio.news.databinding.LayoutNewsFamilyFamilyManagementItemBinding

/**
 * 家庭管理下家列表适配器
 *
 */
class NewsFamilyFamilyManagementPopupAdapter :
  BaseRecyclerViewAdapter<Family, LayoutNewsFamilyFamilyManagementItemBinding>() {
  override fun getViewBinding(
    layoutInflater: LayoutInflater,
    parent: ViewGroup, viewType: Int
  ): LayoutNewsFamilyFamilyManagementItemBinding {
    return LayoutNewsFamilyFamilyManagementItemBinding.inflate(layoutInflater, parent, false)
  }


  override fun onBindDefViewHolder(
    holder: BaseBindViewHolder<LayoutNewsFamilyFamilyManagementItemBinding>,
    item: Family?,
    position: Int
  ) {
    item ?: return
    holder.binding.apply {
      tvFamilyName.text = item.homeName
      // The index comes from data.indexOf, not position, so equal items share the first match's
      // index. With equal items at 0 and 2 and selectPosition 2, neither row is highlighted.
      if (selectPosition == data.indexOf(item)) {
        tvFamilyName.setTextColor(
          ContextCompat.getColor(tvFamilyName.context, R.color.color_88602E)
        )
        ivFamilyIcon.visibility = View.VISIBLE
      } else {
        tvFamilyName.setTextColor(
          ContextCompat.getColor(tvFamilyName.context, R.color.color_2D2D2D)
        )
        // INVISIBLE keeps the icon's space in the layout, so names stay aligned in every row.
        ivFamilyIcon.visibility = View.INVISIBLE
      }
    }
  }

  /**
   * This starts at 0, so the first family is highlighted until setSelectPosition is called. An
   * out-of-range value highlights nothing.
   */
  private var selectPosition = 0


  fun setSelectPosition(selectPosition: Int) {
    this.selectPosition = selectPosition
    // Every row is rebound, because both the previously selected row and the newly selected row
    // must change style.
    notifyDataSetChanged()
  }
}

/*
 * Binds a list of scene conditions to rows, where each item is an add placeholder, a
 * device-property condition, a timer or a manual trigger. onBindDefViewHolder picks a branch from
 * the item's fields and fills the same set of views for each kind. The isShow flag, changed
 * through setIcon, switches every row between normal and selection mode, and rows then rebind.
 * Drag reordering goes through onItemMove, which swaps entries in data and blocks moves touching
 * fixedPosition. deleteItem removes rows, and taps on the more-hint icon are forwarded to
 * onItemButtonListener.
 */
package com.jaltelio.scene.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.base.adapter.ItemTouchHelperAdapter
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.visible
import com.jaltelio.base.utils.DateUtils
import com.jaltelio.base.utils.ViewUtils
import com.jaltelio.base.utils.numberToChineseDay
import com.jaltelio.common.model.ConditionVoList
import com.jaltelio.glide.setUrl
import com.jaltelio.scene.R
import com.jaltelio.scene.databinding.LayoutSceneConditionBinding
import java.util.Collections

class ConditionSceneAdapter : BaseRecyclerViewAdapter<ConditionVoList, LayoutSceneConditionBinding>(),
    ItemTouchHelperAdapter {


    var selectPosition = -1
    /**
     * Receives the tapped view and the holder's adapter position at click time.
     */
    var onItemButtonListener: ((view: View, position: Int) -> Unit)? = null
    /**
     * Selection mode: when true, rows show a select icon and the add placeholder is hidden; when
     * false, binding clears each content item's isSelect.
     */
    var isShow = false
    /**
     * Position that onItemMove refuses to move from or into, 6 unless changed.
     */
    var fixedPosition = 6

    /**
     * JvmName renames these functions on the JVM so they do not clash with the setters Kotlin
     * generates for the same-named var properties.
     */
    @JvmName("selectPositionFn") fun setSelectPosition(position: Int) { selectPosition = position }
    @JvmName("onItemButtonListenerFn") fun setOnItemButtonListener(listener: (View, Int) -> Unit) { onItemButtonListener = listener }
    @JvmName("fixedPositionFn") fun setFixedPosition(position: Int) { fixedPosition = position }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutSceneConditionBinding =
        LayoutSceneConditionBinding.inflate(layoutInflater, parent, false)


    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutSceneConditionBinding>,
        item: ConditionVoList?,
        position: Int
    ) {
        if (item == null) return
        holder.binding.run {
            // The add placeholder hides the content layout and shows the add button only outside
            // selection mode, then returns before any content view is touched.
            if (item.isAdd == true) {
                llContentLayout.gone()
                if (isShow) {
                    llItemAdd.gone()
                } else {
                    llItemAdd.visible()
                }
                return
            } else {
                llContentLayout.visible()
                llItemAdd.gone()
            }

            // Leaving selection mode writes isSelect = false back into the model, so earlier
            // selections are lost.
            if (isShow) {
                ivItemDeviceIconSelect.visible()
                ivItemDeviceIconSelect.isSelected = item.isSelect == true
            } else {
                ivItemDeviceIconSelect.gone()
                ivItemDeviceIconSelect.isSelected = false
                item.isSelect = false
            }
            // adapterPosition is read when the click happens, not when the row is bound, so the
            // reported position stays correct after drag moves.
            ivSceneMoreHint.onClick {
                onItemButtonListener?.invoke(it, holder.adapterPosition)

            }
            val deviceVo = item.deviceVo
            // Device data wins over timeVo, which wins over manual; an item with none of them
            // keeps whatever the recycled views last showed.
            if (deviceVo != null) {
                setUrl(ivSceneDeviceImage, deviceVo.productImage)
                val deviceName =
                    ViewUtils.limitString(deviceVo.deviceTagName ?: "")
                val roomName =
                    ViewUtils.limitString(deviceVo.roomName ?: "")
                // For example, device "Lamp" and room "Kitchen" give "Lamp | Kitchen", while an
                // empty room name shows just "Lamp".
                if (roomName.isEmpty()) {
                    tvSceneName.text = deviceName
                } else {
                    tvSceneName.text = "$deviceName | $roomName"
                }
                // An empty or null deviceId shows the more-hint icon and the no-device label, so
                // the click listener above is only reachable for such rows.
                if (TextUtils.isEmpty(deviceVo.deviceId)) {
                    ivSceneMoreHint.visible()
                    tvSceneNoDevice.visible()
                } else {
                    ivSceneMoreHint.gone()
                    tvSceneNoDevice.gone()
                }
                tvSceneContent.visible()
                ivSceneDeviceImage.visible()
                // A deleted device gets a fixed label in the color_FF0000 resource, and the return
                // skips the property text below.
                if (deviceVo.deviceIsDelete == true) {
                    tvSceneContent.text = "设备已删除"
                    tvSceneContent.setTextColor(
                        ContextCompat.getColor(
                            tvSceneContent.context,
                            com.jaltelio.common.R.color.color_FF0000
                        )
                    )
                    return
                } else {
                    tvSceneContent.setTextColor(
                        ContextCompat.getColor(
                            tvSceneContent.context,
                            com.jaltelio.common.R.color.color_402D2D2D
                        )
                    )
                }

                // Type "1" shows name:desc. Type "0" with number type "0" shows name:value+unit,
                // and with number type "1" adds a comparison word chosen by valueRuleType "0", "1"
                // or "-1". For example, rule "1", value 30 and unit "%" give name:大于30%. Other
                // codes leave the text from the previous binding.
                if (deviceVo.devicePropertyType == "1") {
                    tvSceneContent.text = "${deviceVo.devicePropertyName}:${deviceVo.devicePropertyDesc}"
                } else if (deviceVo.devicePropertyType == "0") {
                    if (deviceVo.devicePropertyNumberType == "0") {
                        tvSceneContent.text = "${deviceVo.devicePropertyName}:${deviceVo.value}${deviceVo.unit}"
                    } else if (deviceVo.devicePropertyNumberType == "1") {
                        if (deviceVo.valueRuleType == "0") {
                            tvSceneContent.text =
                                "${deviceVo.devicePropertyName}:等于${deviceVo.value}${deviceVo.unit}"
                        } else if (deviceVo.valueRuleType == "1") {
                            tvSceneContent.text =
                                "${deviceVo.devicePropertyName}:大于${deviceVo.value}${deviceVo.unit}"
                        } else if (deviceVo.valueRuleType == "-1") {
                            tvSceneContent.text =
                                "${deviceVo.devicePropertyName}:小于${deviceVo.value}${deviceVo.unit}"
                        }
                    }
                }
            } else if (item.timeVo != null) {
                val timeVo = item.timeVo
                // The text color is reset here because a recycled row may still carry the
                // deleted-device color.
                ivSceneDeviceImage.setImageResource(R.mipmap.ic_scene_create_dingshi)
                tvSceneContent.setTextColor(
                    ContextCompat.getColor(tvSceneContent.context, com.jaltelio.common.R.color.color_402D2D2D)
                )
                tvSceneName.text = DateUtils.formatTime(timeVo?.time)
                // Codes "0" to "3" map to fixed labels, and any other code leaves the previous
                // text in place.
                when (timeVo?.repeatType) {
                    "0" -> {
                        tvSceneContent.text = "仅一次"
                    }
                    "1" -> {
                        tvSceneContent.text = "每天"
                    }
                    "2" -> {
                        tvSceneContent.text = "法定工作日"
                    }
                    "3" -> {
                        tvSceneContent.text = "法定节假日"
                    }
                    "4" -> {
                        // Weeks such as "1,3" are split on commas, each part is converted with
                        // numberToChineseDay, and the results are joined with "、"; null weeks set
                        // null text.
                        val split = timeVo.weeks?.split(",")
                        val weeks = split?.map { it.numberToChineseDay() }
                        tvSceneContent.text = weeks?.joinToString(separator = "、", postfix = "")
                    }
                }
                tvSceneContent.visible()
                ivSceneDeviceImage.visible()
                ivSceneMoreHint.gone()
                tvSceneNoDevice.gone()
            } else if (item.manual != null) {
                val manual = item.manual
                ivSceneDeviceImage.setImageResource(R.mipmap.ic_scene_create_dianji)
                tvSceneName.text = manual?.name
                tvSceneContent.gone()
                ivSceneDeviceImage.visible()
                ivSceneMoreHint.gone()
                tvSceneNoDevice.gone()
            }
        }

    }


    /**
     * Every row's visibility depends on isShow, so all rows are rebound, not just one.
     */
    fun setIcon(isShow: Boolean) {
        this.isShow = isShow
        notifyDataSetChanged()
    }

    /**
     * Moving from 2 to 4 swaps (2,3) and then (3,4), so the item lands at 4 and the two items in
     * between shift up by one. A single notifyItemMoved then animates the whole move.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition == fixedPosition || toPosition == fixedPosition) {
            // The item at the fixed position can neither be moved nor replaced
            return false
        }
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * Swiping leaves the data unchanged.
     */
    override fun onSwiped(position: Int) {
    }

    /**
     * The position must be inside data, or removeAt throws before any notification is sent.
     */
    fun deleteItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }


}

/*
 * Renders a scene's action list in which each ActionVoList is either an add placeholder row or an
 * action row describing a device property, a triggered scene or a delay. setIcon switches isShow,
 * an edit mode that shows selection icons and hides add rows. toggleLastItemVisibility flips
 * whether an add row in last place is drawn. onItemMove reorders data in place for drag handling
 * and refuses any move that starts or ends at fixedPosition. Clicks on the more-hint icon go to
 * onItemButtonListener with the holder's current adapter position.
 */
package com.jaltelio.scene.adapter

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
import com.jaltelio.common.model.ActionVoList
import com.jaltelio.glide.setUrl
import com.jaltelio.scene.R
import com.jaltelio.scene.databinding.LayoutSceneExecuteBinding
import java.util.Collections

/**
 * 执行动作场景列表
 */
class ExecuteSceneAdapter : BaseRecyclerViewAdapter<ActionVoList, LayoutSceneExecuteBinding>(),ItemTouchHelperAdapter{
    /**
     * When true, action rows show a selection icon reflecting isSelect. When false, binding clears
     * isSelect on each action item it draws.
     */
    var isShow = false
    var onItemButtonListener: ((view: View, position: Int) -> Unit)? = null
    var selectPosition = -1
    /**
     * This is the index that onItemMove will not move an item out of or into.
     */
    var fixedPosition = 6
    /**
     * JvmName keeps these functions from clashing on the JVM with the setters Kotlin generates for
     * the properties of the same names.
     */
    @JvmName("onItemButtonListenerFn") fun setOnItemButtonListener(listener: (View, Int) -> Unit) { onItemButtonListener = listener }
    @JvmName("fixedPositionFn") fun setFixedPosition(position: Int) { fixedPosition = position }
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutSceneExecuteBinding =
        LayoutSceneExecuteBinding.inflate(layoutInflater, parent, false)

    /**
     * This is read only for an add row that sits at the last position.
     */
    private var isLastItemVisible = true
    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutSceneExecuteBinding>,
        item: ActionVoList?,
        position: Int
    ) {
        if(item==null){
            return
        }
        val binding = holder.binding
        if (item.isAdd == true) {
            binding.llContentLayout.gone()
            if (isShow) {
                binding.llItemAdd.gone()
            }else{
                binding.llItemAdd.visible()
            }
            // For example, with 5 items and the add row at index 4, toggling makes it INVISIBLE,
            // so it keeps its space but draws nothing.
            if (position == data.size - 1 && !isLastItemVisible) {
                holder.itemView.visibility = View.INVISIBLE // 隐藏最后一个item
            } else {
                // Explicitly reset because recycled holders may still carry INVISIBLE.
                holder.itemView.visibility = View.VISIBLE
            }
        } else {
            binding.llContentLayout.visible()
            binding.llItemAdd.gone()
            if (isShow){
                binding.ivItemDeviceIconSelect.visible()
                binding.ivItemDeviceIconSelect.isSelected = item.isSelect
            }else{
                binding.ivItemDeviceIconSelect.gone()
                binding.ivItemDeviceIconSelect.isSelected = false
                // Writes back to the model so that leaving edit mode drops every selection on rows
                // as they rebind.
                item.isSelect = false
            }
            binding.ivSceneMoreHint.onClick {
                // adapterPosition is read at click time, so it reflects any moves made after
                // binding.
                onItemButtonListener?.invoke(it,holder.adapterPosition)
            }
            // Falls through to sceneVo, then to delayVo, only when the preceding run block yields
            // null; run returns its last expression.
            item.deviceVo?.run {
                binding.ivSceneDeviceImage.setUrl(item.deviceVo?.productImage)
                val deviceName =
                    ViewUtils.limitString(item.deviceVo?.deviceTagName ?: "")
                val roomName = ViewUtils.limitString(item.deviceVo?.roomName ?: "")
                // For example, device "Lamp" with an empty room shows "Lamp", and with room "Hall"
                // it shows "Lamp | Hall".
                if (roomName.isEmpty()){
                    binding.tvSceneName.text = deviceName
                }else{
                    binding.tvSceneName.text = "$deviceName | $roomName"
                }
                // A device with an id hides the more-hint and no-device views. A null or empty id
                // shows them, so the listener can be reached.
                if (!item.deviceVo?.deviceId.isNullOrEmpty()){
                    binding.ivSceneMoreHint.gone()
                    binding.tvSceneNoDevice.gone()
                }else{
                    binding.ivSceneMoreHint.visible()
                    binding.tvSceneNoDevice.visible()
                }
                // A deleted device shows a fixed red message in place of any property text.
                if (item.deviceVo?.deviceIsDelete == true){
                    binding.tvSceneContent.text = "设备已删除"
                    binding.tvSceneContent.setTextColor(
                        ContextCompat.getColor(
                            binding.tvSceneContent.context,
                            com.jaltelio.common.R.color.color_FF0000
                        )
                    )
                    binding.tvSceneContent.visible()
                    // Returns from the whole bind, skipping the normal text color and the property
                    // text below.
                    return
                }
                // Reset to the normal color because a recycled holder may still show the red
                // deleted color.
                binding.tvSceneContent.setTextColor(
                    ContextCompat.getColor(
                        binding.tvSceneContent.context,
                        com.jaltelio.common.R.color.color_402D2D2D
                    )
                )

                // 布尔型-取值
                if (item.deviceVo?.devicePropertyType == "1"){
                    // Type "1" shows name:description, with no value or unit.
                    binding.tvSceneContent.text = "${item.deviceVo?.devicePropertyName}:${item.deviceVo?.devicePropertyDesc}"
                }
                // 数字型-取值
                else if (item.deviceVo?.devicePropertyType == "0"){
                    // 数字型-取值
                    if (item.deviceVo?.devicePropertyNumberType == "0"){
                        // For example, name "Brightness", value 50 and unit "%" give
                        // "Brightness:50%".
                        binding.tvSceneContent.text = "${item.deviceVo?.devicePropertyName}:${item.deviceVo?.value}${item.deviceVo?.unit}"
                    }
                    // 数字型-规则
                    else if (item.deviceVo?.devicePropertyNumberType == "1"){
                        // 等于
                        if (item.deviceVo?.valueRuleType == "0"){
                            // Rule types "0", "1" and "-1" add an equals, greater-than or
                            // less-than prefix before the value. Any other rule type keeps the
                            // text already in the view.
                            binding.tvSceneContent.text = "${item.deviceVo?.devicePropertyName}:等于${item.deviceVo?.value}${item.deviceVo?.unit}"
                        }
                        // 大于
                        else if (item.deviceVo?.valueRuleType =="1"){
                            binding.tvSceneContent.text = "${item.deviceVo?.devicePropertyName}:大于${item.deviceVo?.value}${item.deviceVo?.unit}"

                        }
                        // 小于
                        else if (item.deviceVo?.valueRuleType =="-1"){
                            binding.tvSceneContent.text = "${item.deviceVo?.devicePropertyName}:小于${item.deviceVo?.value}${item.deviceVo?.unit}"
                        }
                    }
                }
                binding.tvSceneContent.visible()
                binding.ivSceneDeviceImage.visible()
            }?:
            item.sceneVo?.run {
                // A scene action uses a fixed icon and shows no content line.
                binding.tvSceneName.text = item.sceneVo?.doSceneName
                binding.tvSceneContent.gone()
                binding.ivSceneDeviceImage.visible()
                binding.ivSceneDeviceImage.setImageResource(R.mipmap.ic_scene_create_dianji)
                binding.ivSceneMoreHint.gone()
                binding.tvSceneNoDevice.gone()
            }
                // 场景选择器延时执行
                ?:item.delayVo?.run {
                    binding.ivSceneDeviceImage.setImageResource(R.mipmap.ic_scene_screat_yanshi)
                    // A null delayTime becomes 0 seconds before DateUtils.secToTime formats it.
                    binding.tvSceneName.text = "${DateUtils.secToTime((item.delayVo?.delayTime?.toLong())?:0)}后执行"
                    binding.tvSceneContent.gone()
                    binding.ivSceneDeviceImage.visible()
                    binding.ivSceneMoreHint.gone()
                    binding.tvSceneNoDevice.gone()
                }
        }
    }
    fun setIcon(show: Boolean) {
        this.isShow = show
        notifyDataSetChanged()
    }
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Returning false makes the drag refuse this step and leaves data untouched.
        if (fromPosition == fixedPosition || toPosition == fixedPosition) {
            return false // 不允许交换固定位置的item
        }
        // Successive adjacent swaps shift the items in between by one. For example, moving from 1
        // to 3 swaps (1,2) then (2,3).
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        // Called after data is already reordered, so the animation matches the list.
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * Swiping leaves the data unchanged.
     */
    override fun onSwiped(position: Int) {
    }

    fun toggleLastItemVisibility() {

        isLastItemVisible = !isLastItemVisible
        // A full refresh is used because the affected add row's index is not tracked here.
        notifyDataSetChanged() // 更新数据时调用此方法刷新RecyclerView的显示
    }
}

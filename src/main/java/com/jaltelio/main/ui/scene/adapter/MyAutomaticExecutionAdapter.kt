/*
 * Binds automatic scene cards: the execute button is hidden and the switch shows useStatus.
 * didClick and didExecute are one-shot flags; a bind shows them as selected states and then clears
 * them, so the highlight lasts only until the card is bound again.
 */
package com.jaltelio.main.ui.scene.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.common.model.sceneList
import com.jaltelio.glide.setUrl
import com.jaltelio.main.databinding.LayoutMySceneItemBinding

/** The automatic scene cards; each card's switch turns its scene on or off. */
class MyAutomaticExecutionAdapter : BaseRecyclerViewAdapter<sceneList?, LayoutMySceneItemBinding>() {
    private var onItemSwitchListener: ((Boolean, Int) -> Unit)? = null

    /**
     * Replaces any earlier listener; until one is set, switch clicks report nothing.
     */
    fun setOnItemSwitchListener(listener: (checked: Boolean, position: Int) -> Unit) {
        onItemSwitchListener = listener
    }

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LayoutMySceneItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutMySceneItemBinding>, item: sceneList?, position: Int) {
        val binding = holder.binding
        binding.tvItemExecute.gone()
        binding.ivSceneIcon.setUrl(item?.iconUrl)
        binding.tvSceneName.text = item?.name
        // A null item or a null useStatus shows the switch as off.
        binding.swItemScene.isChecked = item?.useStatus == true
        binding.root.isSelected = item?.didClick == true
        binding.swItemScene.isSelected = item?.didExecute == true
        item?.didClick = false
        item?.didExecute = false
        // Reports the switch state after the click has toggled it. The position is read at click
        // time, so it follows moves, and it is -1 (NO_POSITION) when the item is gone; the
        // listener receives it unchecked.
        binding.swItemScene.onClick { onItemSwitchListener?.invoke(binding.swItemScene.isChecked, holder.adapterPosition) }
    }
}

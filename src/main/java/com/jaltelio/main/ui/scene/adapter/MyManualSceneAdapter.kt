/*
 * Binds manual scene cards: it hides the switch and forwards each click on the execute button with
 * the clicked view and the holder's adapter position at that moment.
 */
package com.jaltelio.main.ui.scene.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.common.model.sceneList
import com.jaltelio.glide.setUrl
import com.jaltelio.main.databinding.LayoutMySceneItemBinding

/** The manual scene cards; each card's button runs its scene. */
class MyManualSceneAdapter : BaseRecyclerViewAdapter<sceneList?, LayoutMySceneItemBinding>() {
    private var onItemButtonListener: ((View, Int) -> Unit)? = null

    /**
     * Replaces any earlier listener; until one is set, button clicks do nothing.
     */
    fun setOnItemButtonListener(listener: (View, Int) -> Unit) {
        onItemButtonListener = listener
    }

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LayoutMySceneItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutMySceneItemBinding>, item: sceneList?, position: Int) {
        val binding = holder.binding
        binding.swItemScene.gone()
        binding.ivSceneIcon.setUrl(item?.iconUrl)
        binding.tvSceneName.text = item?.name
        // A press or a run shows once, on the rebind that follows it.
        binding.root.isSelected = item?.didClick == true
        binding.tvItemExecute.isSelected = item?.didExecute == true
        // Because both flags are cleared here, the next bind, such as after scrolling back, shows
        // the card unselected unless the caller sets them again.
        item?.didClick = false
        item?.didExecute = false
        // The position is read at click time and is -1 (NO_POSITION) if the holder's item is gone;
        // the listener receives it unchecked.
        binding.tvItemExecute.onClick { onItemButtonListener?.invoke(it, holder.adapterPosition) }
    }
}

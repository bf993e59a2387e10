/*
 * A generic adapter for rows showing a name and a value. Each caller supplies a function that maps
 * an item to that pair, and binding only writes the pair into the row's two text views. The class
 * is open so subclasses can fix the function once for an item type.
 */
package com.jaltelio.scene.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.scene.databinding.LayoutSceneSelectItemBinding

/** Rows of a name and a value, as [texts] gives them. */
open class SelectItemAdapter<T>(private val texts: (T) -> Pair<String?, String?>) :
    BaseRecyclerViewAdapter<T, LayoutSceneSelectItemBinding>() {

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LayoutSceneSelectItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutSceneSelectItemBinding>, item: T?, position: Int) {
        // A null item returns before texts is called, leaving the recycled row unchanged. texts
        // runs on every bind, so it can read state that changes between refreshes.
        val (name, value) = texts(item ?: return)
        holder.binding.tvItemName.text = name
        holder.binding.tvItemValue.text = value
    }
}

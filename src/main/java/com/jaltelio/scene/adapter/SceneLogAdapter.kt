/*
 * Binds scene log entries, drawing both day headers and runs with one row layout. Instead of
 * separate view types, each bind shows or hides parts of the row by the entry's type. A header
 * shows only its formatted day. A run shows its time, scene name and content, and the content is
 * visible only while isShow is true. Changing isShow on an item shows up only after that row is
 * bound again.
 */
package com.jaltelio.scene.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.adapter.BaseRecyclerViewAdapter
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.visible
import com.jaltelio.base.utils.DateUtils
import com.jaltelio.common.model.SceneLogs
import com.jaltelio.scene.databinding.LayoutSceneLogBinding

/** The scene log: a day's header (type "0") above its runs (type "1"); a run shows its detail while isShow. */
class SceneLogAdapter : BaseRecyclerViewAdapter<SceneLogs, LayoutSceneLogBinding>() {

    /**
     * Every viewType inflates the same layout.
     */
    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LayoutSceneLogBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutSceneLogBinding>, item: SceneLogs?, position: Int) {
        // A null item binds nothing, so a recycled row keeps the content it had before.
        item ?: return
        holder.binding.run {
            // Every type other than "0" is drawn as a run.
            if (item.type == "0") {
                tvLogDate.text = DateUtils.formatDay(item.time)
                tvLogDate.visible()
                // Each branch sets the visibility of both parts, because a recycled row may have
                // shown the other kind.
                llLogContent.gone()
            } else {
                tvLogDate.gone()
                llLogContent.visible()
                tvLogTime.text = DateUtils.formatTime(item.time)
                tvLogName.text = item.sceneName
                tvLogDetail.text = item.content
                // A null isShow counts as hidden.
                if (item.isShow == true) tvLogDetail.visible() else tvLogDetail.gone()
            }
        }
    }
}

/*
 * Handles a chosen icon by recording its id on the activity, then loading the small image URL into
 * the preview view.
 */
package com.jaltelio.scene.activity

import com.jaltelio.glide.setUrl

// 选择图标回调：同步 iconId 与预览图
internal class IconSelectedUpdater(
    private val activity: CreateSceneActivity
) : (String, String) -> Unit {
    override fun invoke(iconId: String, smallUrl: String) {
        activity.iconId = iconId
        activity.mBinding.ivItemIconSelect.setUrl(smallUrl)
    }
}

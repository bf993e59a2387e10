/*
 * Receives the edited delay text and stores it on the action's delay data when both exist. It then
 * refreshes that row, even when nothing was stored.
 */
package com.jaltelio.scene.activity

import com.jaltelio.common.model.ActionVoList

// 修改延时后更新数据
internal class ExecuteItemDelayUpdater(
    private val item: ActionVoList?,
    private val activity: CreateSceneActivity,
    private val position: Int
) : (String) -> Unit {
    override fun invoke(it: String) {
        item?.delayVo?.let { delayVo -> delayVo.delayTime = it }
        activity.executeSceneAdapter.notifyItemChanged(position)
    }
}

/*
 * Stores a delay string into the item's delayVo when both exist, then refreshes that row of the
 * activity's executeSceneAdapter.
 */
package com.jaltelio.scene.activity

import com.jaltelio.common.model.ActionVoList

internal class RecommendedScenariosExecuteItemCallback(private val item: ActionVoList?, private val activity: RecommendedScenariosActivity, private val position: Int) : (String) -> Unit {
    override fun invoke(it: String) {
        item?.delayVo?.delayTime = it
        activity.executeSceneAdapter.notifyItemChanged(position)
    }
}

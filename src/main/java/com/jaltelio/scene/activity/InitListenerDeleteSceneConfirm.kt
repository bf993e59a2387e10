package com.jaltelio.scene.activity

import android.app.Dialog

// 删除情景
internal class InitListenerDeleteSceneConfirm(
    private val activity: CreateSceneActivity
) : (Dialog?) -> Unit {
    /**
     * Loading is shown before the delete request. The dialog closes once deleteSceneItem returns, not
     * when the deletion finishes.
     */
    override fun invoke(dialog: Dialog?) {
        activity.showLoading()
        activity.mViewModel.deleteSceneItem(activity.sceneId)
        dialog?.dismiss()
    }
}

package com.jaltelio.scene.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.common.dialog.TimeSelectionMSDialog
import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.common.model.SceneDetails
import com.jaltelio.glide.setUrl
import com.jaltelio.scene.adapter.ExecuteSceneAdapter
import com.jaltelio.scene.databinding.ActivityRecommendedScenariosBinding
import com.jaltelio.scene.viewmodel.SceneViewModel

/** A recommended scene on the family's devices; its delays can be changed, "添加" saves it as a manual scene. */
class RecommendedScenariosActivity : BaseMvvmActivity<ActivityRecommendedScenariosBinding, SceneViewModel>() {
    /**
     * Holds the scene's actions. Its current data list is what the add button sends as
     * actionVoList.
     */
    val executeSceneAdapter = ExecuteSceneAdapter()
    /**
     * Null until sceneDetailsLiveData delivers a scene. While it is null, the add button does
     * nothing.
     */
    private var details: SceneDetails? = null

    companion object {
        /**
         * The id goes in the extra that initData reads to load the recommended scene.
         */
        fun start(context: Context, id: String) {
            context.startActivity(Intent(context, RecommendedScenariosActivity::class.java).putExtra("id", id))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvExecuteList.layoutManager = LinearLayoutManager(this)
        mBinding.rvExecuteList.adapter = executeSceneAdapter
        mBinding.ivSceneIcon.onClick(RecommendedScenariosInitListenerCallback)
        // Only actions with a delayVo open the time dialog, which is prefilled with their
        // delayTime. The callback receives the item, this activity and the item's position.
        executeSceneAdapter.setOnItemClickListener { _, position ->
            val item = executeSceneAdapter.getItem(position)
            if (item?.delayVo != null) {
                TimeSelectionMSDialog.Builder(this)
                    .setOnItemChooseCall(RecommendedScenariosExecuteItemCallback(item, this, position))
                    .setEditData(item.delayVo?.delayTime)
                    .show()
            }
        }
        mBinding.tvItemAdd.onClick {
            val scene = details ?: return@onClick
            showLoading()
            // name and iconId fall back to empty strings, and groupId falls back to an empty
            // string when FamilyManager has no family. type, wholeDay and repeatType are fixed
            // values.
            mViewModel.createScene(
                mutableMapOf(
                    "name" to scene.name.orEmpty(), "iconId" to scene.iconId.orEmpty(), "type" to "1",
                    "groupId" to FamilyManager.getFamilyId().orEmpty(), "wholeDay" to true, "repeatType" to "1",
                    "actionVoList" to executeSceneAdapter.data
                )
            )
        }
    }

    override fun initData() {
        // The loading shown here is dismissed in the sceneDetailsLiveData observer.
        showLoading()
        // A missing id extra or family id is sent as an empty string.
        mViewModel.recommendedScene(intent.getStringExtra("id").orEmpty(), FamilyManager.getFamilyId().orEmpty())
        mViewModel.sceneDetailsLiveData.observe(this) {
            dismissLoading()
            details = it
            mBinding.tvSceneName.text = it?.name
            mBinding.ivSceneIcon.setUrl(it?.iconUrl)
            executeSceneAdapter.setData(it?.actionVoList)
        }
        // Loading is dismissed for every value. Only a non-null value posts succeed on the bus key
        // and closes the screen.
        mViewModel.createSceneLiveData.observe(this) {
            dismissLoading()
            it ?: return@observe
            LiveDataBus.get().with("key_livedata_bus_SCENE_get_succeed").postValue("succeed")
            finish()
        }
    }
}

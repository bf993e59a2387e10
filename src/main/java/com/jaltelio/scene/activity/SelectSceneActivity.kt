/*
 * Lets the user pick manual scenes, with chosen as the single source of selection. chosen holds
 * the ids of the picked scenes and drives both the row labels and whether confirm is selected.
 * initData seeds it from the incoming SceneVo, loads the family's scenes and keeps only type "1".
 * A click toggles an id; in edit mode picking a new scene replaces the old one. Confirm maps the
 * chosen rows to SceneVo objects and posts them as a JSON list.
 */
package com.jaltelio.scene.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.gson
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.toJson
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.common.model.SceneVo
import com.jaltelio.common.model.sceneList
import com.jaltelio.scene.adapter.SelectItemAdapter
import com.jaltelio.scene.databinding.ActivityExecuteSceneDeviceBinding
import com.jaltelio.scene.viewmodel.SceneViewModel

/** The family's manual scenes for "run a scene" actions: several when adding, one when editing. */
class SelectSceneActivity : BaseMvvmActivity<ActivityExecuteSceneDeviceBinding, SceneViewModel>() {
    /**
     * Holds nullable ids because a row or the incoming SceneVo may lack one.
     */
    private val chosen = mutableListOf<String?>()
    /**
     * The "已选择" label is worked out from chosen at bind time, so every change to chosen needs a
     * rebind.
     */
    private val sceneAdapter = SelectItemAdapter<sceneList?> { it?.name to if (it?.id in chosen) "已选择" else "" }

    companion object {
        fun start(context: Context, sceneVoJson: String?, isEdit: Boolean = false) {
            context.startActivity(
                Intent(context, SelectSceneActivity::class.java).putExtra("sceneVo", sceneVoJson).putExtra("isEdit", isEdit)
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.tbTitle.setMiddleText("选择场景")
        mBinding.rvContentList.layoutManager = LinearLayoutManager(this)
        mBinding.rvContentList.adapter = sceneAdapter
        sceneAdapter.setOnItemClickListener { _, position ->
            val id = sceneAdapter.getItem(position)?.id
            // remove returns true when the id was already chosen, and that click deselects it.
            // Otherwise edit mode clears the old pick first: with chosen [a], clicking b in edit
            // mode gives [b], while in add mode it gives [a, b].
            if (!chosen.remove(id)) {
                if (intent.getBooleanExtra("isEdit", false)) chosen.clear()
                chosen.add(id)
            }
            // A full refresh is needed because the label of the previously chosen row changes as
            // well.
            sceneAdapter.notifyDataSetChanged()
            mBinding.tvItemOk.isSelected = chosen.isNotEmpty()
        }
        mBinding.tvItemOk.onClick {
            // The result follows list order, not click order. A chosen id with no row in the
            // filtered list is left out.
            val list = sceneAdapter.data.filter { it?.id in chosen }.map { SceneVo(it?.id, it?.name) }
            // With nothing chosen, confirm does nothing and the screen stays open.
            if (list.isEmpty()) return@onClick
            LiveDataBus.get().with("key_livedata_bus_content_SCENE_select").postValue(list.toJson())
            finish()
        }
    }

    override fun initData() {
        // A null extra seeds nothing. runCatching drops any parse failure, leaving chosen empty.
        intent.getStringExtra("sceneVo")?.let { json ->
            runCatching { chosen.add(gson(true).fromJson(json, SceneVo::class.java).doSceneId) }
        }
        mBinding.tvItemOk.isSelected = chosen.isNotEmpty()
        showLoading()
        mViewModel.sceneList(FamilyManager.getFamilyId().orEmpty())
        mViewModel.sceneListLiveData.observe(this) { list ->
            dismissLoading()
            // Only scenes of type "1" are listed. A null list is passed to setData as null.
            sceneAdapter.setData(list?.filter { it?.type == "1" })
        }
    }
}

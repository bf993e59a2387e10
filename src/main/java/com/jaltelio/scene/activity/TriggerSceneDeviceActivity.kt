/*
 * Lets the user choose one device property and its value, then sends that choice back over
 * LiveDataBus. initData loads the device's properties for the tag and copies any previous choice
 * into its matching row. A row click opens an enum or a number dialog, and set writes the answer
 * into that row after clearing every other row. Confirm makes post turn the first row with a
 * property id, plus the device extras, into an ActionDeviceVo. The tag decides both which
 * properties are fetched and which bus key gets the result.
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
import com.jaltelio.base.toast.Toaster
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.common.model.ActionDeviceVo
import com.jaltelio.common.model.SceneActionItem
import com.jaltelio.scene.adapter.ExecuteSceneDeviceAdapter
import com.jaltelio.scene.databinding.ActivityExecuteSceneDeviceBinding
import com.jaltelio.scene.dialog.DeviceActionSelectionDialog
import com.jaltelio.scene.dialog.HeatingTemperatureSelectDialog
import com.jaltelio.scene.dialog.VALUE_RULES
import com.jaltelio.scene.dialog.chooseOne
import com.jaltelio.scene.viewmodel.SceneViewModel

/**
 * One property of a device and its value: tag "1" a condition (a number with =, > or <), posted on
 * the trigger key; tag "2" changes an action, posted on the edit key.
 */
class TriggerSceneDeviceActivity : BaseMvvmActivity<ActivityExecuteSceneDeviceBinding, SceneViewModel>() {
    /**
     * The adapter's rows are the screen's only state: choices are written into them, and post
     * reads them back.
     */
    private val mAdapter = ExecuteSceneDeviceAdapter()
    /**
     * Set from the intent in initData; choose and post compare it with "1".
     */
    private var tag = ""

    companion object {
        fun start(
            context: Context, tag: String, deviceTagName: String, deviceId: String,
            productImage: String, roomName: String, deviceVoJson: String?
        ) {
            context.startActivity(
                Intent(context, TriggerSceneDeviceActivity::class.java).putExtra("tag", tag)
                    .putExtra("deviceTagName", deviceTagName).putExtra("deviceId", deviceId)
                    .putExtra("productImage", productImage).putExtra("roomName", roomName)
                    .putExtra("deviceVo", deviceVoJson)
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvContentList.layoutManager = LinearLayoutManager(this)
        mBinding.rvContentList.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, position -> mAdapter.getItem(position)?.let { choose(it) } }
        mBinding.tvItemOk.onClick { post() }
    }

    override fun initData() {
        // A missing tag becomes "", which behaves like any tag other than "1".
        tag = intent.getStringExtra("tag").orEmpty()
        mBinding.tbTitle.setMiddleText(intent.getStringExtra("deviceTagName"))
        // This is present only when editing. A parse failure gives null, so no row is preselected.
        val chosen = intent.getStringExtra("deviceVo")
            ?.let { runCatching { gson(true).fromJson(it, ActionDeviceVo::class.java) }.getOrNull() }
        showLoading()
        mViewModel.sceneAction(intent.getStringExtra("deviceId").orEmpty(), tag)
        mViewModel.sceneActionLiveData.observe(this) { list ->
            dismissLoading()
            // Copies the saved choice into the row whose id equals its productSceneId. chosen!!
            // runs only after the non-null check in the predicate has passed.
            list?.firstOrNull { chosen != null && it.id == chosen.productSceneId }?.fill(
                chosen!!.productSceneId, chosen.productScenePropertyId, chosen.devicePropertyDesc, chosen.value,
                chosen.valueRuleType
            )
            mAdapter.setData(list)
            // Confirm starts selected only when a saved choice was passed in, whether or not a row
            // matched it.
            mBinding.tvItemOk.isSelected = chosen != null
            // An empty list shows a toast; a null list shows nothing.
            if (list?.size == 0) Toaster.show("该设备没有执行场景能力！")
        }
    }

    /**
     * Overwrites all five choice fields at once; passing empty strings clears the row.
     */
    private fun SceneActionItem.fill(sceneId: String?, propertyId: String?, name: String?, value: String?, rule: String?) {
        productSceneId = sceneId
        productScenePropertyId = propertyId
        actionName = name
        this.value = value
        valueRuleType = rule
    }

    /** Only one property at a time: a value for one row clears the others. */
    private fun set(item: SceneActionItem, sceneId: String?, propertyId: String?, name: String?, value: String?, rule: String?) {
        // Every row is cleared first, so post's firstOrNull can find only this row.
        mAdapter.data.forEach { it.fill("", "", "", "", "") }
        item.fill(sceneId, propertyId, name, value, rule)
        mAdapter.notifyDataSetChanged()
        // A clear passes an empty property id, which deselects confirm.
        mBinding.tvItemOk.isSelected = !propertyId.isNullOrEmpty()
    }

    private fun choose(item: SceneActionItem) {
        val numberVo = item.propertyNumberVo
        // Property type "1" opens the option list. A number property whose type is "0" opens the
        // number dialog. Any other row does nothing.
        if (item.propertyType == "1") {
            DeviceActionSelectionDialog.Builder(this)
                .setOnItemChooseCall { set(item, it.productSceneId, it.id, it.name, "0", "") }
                .setonClearListener { set(item, "", "", "", "", "") }
                .setData(item.propertyEnumVoList.orEmpty(), item.name)
                .setSelectData(item.productScenePropertyId.orEmpty(), "")
                .show()
        } else if (numberVo?.type == "0") {
            HeatingTemperatureSelectDialog.Builder(this)
                .setOnItemChooseCall { sceneId, propertyId, value ->
                    if (tag != "1") return@setOnItemChooseCall set(item, sceneId, propertyId, "", value, "")
                    chooseOne(this, item.name, VALUE_RULES) { set(item, sceneId, propertyId, "", value, it) }
                }
                .setonClearListener { set(item, "", "", "", "", "") }
                .setData(numberVo, item.value.orEmpty(), item.unit.orEmpty(), item.name)
                .show()
        }
    }

    private fun post() {
        // With no row holding a property id, nothing is posted and the screen stays open.
        val item = mAdapter.data.firstOrNull { !it.productScenePropertyId.isNullOrEmpty() } ?: return
        // The flag is null for rows without propertyNumberVo. For number rows it is "1" when a
        // comparison is set and "0" otherwise, so a condition such as > 26 gives "1" and an action
        // setting 26 gives "0".
        val vo = ActionDeviceVo(
            intent.getStringExtra("deviceId"), item.productSceneId, item.productScenePropertyId, item.value,
            intent.getStringExtra("deviceTagName"), intent.getStringExtra("productImage"),
            intent.getStringExtra("roomName"), item.name, item.actionName, item.unit, item.propertyType,
            item.propertyNumberVo?.let { if (item.valueRuleType.isNullOrEmpty()) "0" else "1" }, item.valueRuleType
        )
        // Tag "1" posts on the condition key; every other tag posts on the edit-action key.
        val key = if (tag == "1") "key_livedata_bus_SCENE_trigger_DEVICE_ACTION" else "key_livedata_bus_SCENE_EDIT_DEVICE_ACTION"
        LiveDataBus.get().with(key).postValue(vo.toJson())
        finish()
    }
}

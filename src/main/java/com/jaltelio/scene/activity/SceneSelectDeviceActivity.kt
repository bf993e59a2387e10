/*
 * Lists the devices of the current family and passes the tapped one on to the next screen.
 * initData asks the view model for the devices and fills the adapter when devicesLiveData emits. A
 * row click reads the device's name, id, image and room, then opens the condition or the action
 * screen according to the "type" extra and closes this one. The click itself is the choice, so the
 * confirm button is hidden.
 */
package com.jaltelio.scene.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.gone
import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.common.model.Devices
import com.jaltelio.scene.adapter.SelectItemAdapter
import com.jaltelio.scene.databinding.ActivityExecuteSceneDeviceBinding
import com.jaltelio.scene.viewmodel.SceneViewModel

/** The family's devices; the chosen one goes on to its condition ("1") or action ("2") screen. */
class SceneSelectDeviceActivity : BaseMvvmActivity<ActivityExecuteSceneDeviceBinding, SceneViewModel>() {
    /**
     * Each row shows the device tag name, with the room name in the value column.
     */
    private val deviceAdapter = SelectItemAdapter<Devices> { it.deviceTagName to it.roomName }

    companion object {
        fun start(context: Context, type: String) {
            context.startActivity(Intent(context, SceneSelectDeviceActivity::class.java).putExtra("type", type))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.tbTitle.setMiddleText("选择设备")
        mBinding.tvItemOk.gone()
        mBinding.rvContentList.layoutManager = LinearLayoutManager(this)
        mBinding.rvContentList.adapter = deviceAdapter
        deviceAdapter.setOnItemClickListener { _, position ->
            val device = deviceAdapter.getItem(position) ?: return@setOnItemClickListener
            // Null fields become empty strings so they fit the next screen's non-null String
            // parameters.
            val name = device.deviceTagName.orEmpty()
            val id = device.deviceId.orEmpty()
            val image = device.productImage.orEmpty()
            val room = device.roomName.orEmpty()
            // Only "1" opens the condition screen. Any other value, including a missing extra,
            // opens the action screen.
            if (intent.getStringExtra("type") == "1") {
                // The null deviceVo means no property is preselected there.
                TriggerSceneDeviceActivity.start(this, "1", name, id, image, room, null)
            } else {
                ExecuteSceneDeviceActivity.start(this, "2", name, id, image, room)
            }
            // Finishing here removes this list from the back stack, so Back on the next screen
            // skips past it.
            finish()
        }
    }

    override fun initData() {
        showLoading()
        // A missing family id is sent as an empty string.
        mViewModel.devices(FamilyManager.getFamilyId().orEmpty())
        mViewModel.devicesLiveData.observe(this) {
            dismissLoading()
            // setData receives whatever the LiveData emits, each time it emits.
            deviceAdapter.setData(it)
        }
    }
}

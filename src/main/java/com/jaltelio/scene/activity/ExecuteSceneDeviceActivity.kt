/*
 * Lets the user choose, for each scene property of one device, an enum action or a temperature
 * value, then sends the chosen actions back as JSON and closes. start() packs the device details
 * into intent extras, and initData reads them back and asks SceneViewModel for the device's
 * actions for the given scene type. The rows arrive through sceneActionLiveData into the adapter.
 * Tapping a row opens a dialog whose callbacks write the choice into that row item, refresh the
 * row and call showOk. The confirm listener turns every chosen row into an ActionDeviceVo and
 * posts the list on LiveDataBus.
 */
package com.jaltelio.scene.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.toJson
import com.jaltelio.base.toast.Toaster
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.common.model.ActionDeviceVo
import com.jaltelio.scene.adapter.ExecuteSceneDeviceAdapter
import com.jaltelio.scene.databinding.ActivityExecuteSceneDeviceBinding
import com.jaltelio.scene.dialog.DeviceActionSelectionDialog
import com.jaltelio.scene.dialog.HeatingTemperatureSelectDialog
import com.jaltelio.scene.viewmodel.SceneViewModel

/**
 * 设备执行场景
 */
class ExecuteSceneDeviceActivity :
    BaseMvvmActivity<ActivityExecuteSceneDeviceBinding, SceneViewModel>() {
    /**
     * Read from the intent in initData and copied into every ActionDeviceVo built on confirm.
     */
    private var deviceId = ""
    private var deviceName = ""
    private var productImage = ""

    companion object {
        /**
         * The extra keys here must match the ones read in initData, including the spellings
         * "devicesname" and "devicesid".
         */
        fun start(
            context: Context,
            sceneType: String,
            deviceName: String,
            deviceId: String,
            productImage: String,
            roomName: String
        ) {
            val intent = Intent(context, ExecuteSceneDeviceActivity::class.java)
            intent.putExtra("sceneType", sceneType)
            intent.putExtra("devicesname", deviceName)
            intent.putExtra("devicesid", deviceId)
            intent.putExtra("productImage", productImage)
            intent.putExtra("roomName", roomName)
            context.startActivity(intent)
        }
    }

    /**
     * initListener runs before mAdapter is assigned; the click lambda only reads mAdapter when the
     * button is tapped, so the order works.
     */
    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6)
        window.navigationBarColor = getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6)
        initListener()
        mAdapter = ExecuteSceneDeviceAdapter()
        mBinding.rvContentList.run {
            layoutManager = LinearLayoutManager(this.context)
            adapter = mAdapter
        }
        // The adapter position is passed on so that the dialog callbacks can refresh exactly this
        // row.
        mAdapter.setOnItemClickListener { _, position ->
            actionSelct(position)
        }
    }

    /**
     *  action选择
     */
    private fun actionSelct(position: Int) {
        val item = mAdapter.getItem(position) ?: return
        // Rows with propertyType "1" carry an enum list, and rows with "0" carry a numeric
        // descriptor; any other type opens nothing.
        if (item.propertyType.equals("1")) {
            val propertyEnumVoList = item.propertyEnumVoList
            propertyEnumVoList?.let {
                DeviceActionSelectionDialog.Builder(this)
                    .setOnItemChooseCall {
                        item.productSceneId = it.productSceneId
                        item.productScenePropertyId = it.id
                        item.actionName = it.name
                        // An enum choice always stores value "0"; the chosen option is identified
                        // by productScenePropertyId.
                        item.value = "0"
                        mAdapter.notifyItemChanged(position)
                        showOk()
                    }
                    .setonClearListener {
                        // Emptying productScenePropertyId is what makes showOk and the confirm
                        // loop treat the row as unchosen again.
                        item.productSceneId = ""
                        item.productScenePropertyId = ""
                        item.actionName = ""
                        item.value = ""
                        mAdapter.notifyItemChanged(position)
                        showOk()
                    }
                    .setData(it, item.name)
                    .setSelectData(item.productScenePropertyId.toString(), "")
                    .show()

            }
        } else if (item.propertyType.equals("0")) {
            // Only numeric type "0" opens the temperature dialog; other numeric types ignore the
            // tap.
            when (item.propertyNumberVo?.type) {
                "0" -> {
                    // Inside run, this is the propertyNumberVo, so the Builder needs the qualified
                    // activity reference and setData receives the descriptor.
                    item.propertyNumberVo?.run {
                        HeatingTemperatureSelectDialog.Builder(this@ExecuteSceneDeviceActivity)
                            .setOnItemChooseCall { productSceneId, propertyId, value ->
                                item.productSceneId = productSceneId
                                item.productScenePropertyId = propertyId
                                item.value = value
                                mAdapter.notifyItemChanged(position)
                                showOk()
                            }.setonClearListener {
                                // Unlike the enum clear, actionName is left as it was; selection
                                // depends only on productScenePropertyId.
                                item.productSceneId = ""
                                item.productScenePropertyId = ""
                                item.value = ""
                                mAdapter.notifyItemChanged(position)
                                showOk()
                            }.setData(
                                this,
                                item.value.toString(),
                                item.unit.toString(),
                                item.name
                            ).show()
                    }
                }
            }
        }
    }

    override fun initData() {
        val sceneType = intent?.getStringExtra("sceneType")
        deviceName = intent?.getStringExtra("devicesname") ?: ""
        deviceId = intent?.getStringExtra("devicesid") ?: ""
        productImage = intent?.getStringExtra("productImage") ?: ""
        roomName = intent?.getStringExtra("roomName") ?: ""
        mBinding.tbTitle.setMiddleText(deviceName)
        // With no sceneType, no request is made and the loading indicator is never shown.
        sceneType?.let {
            showLoading()
            mViewModel.sceneAction(deviceId, it)
        }
        // Registering after the request still works, because LiveData hands its latest value to a
        // newly active observer.
        mViewModel.sceneActionLiveData.observe(this) {
            dismissLoading()
            it?.let {
                mAdapter.setData(it)
                // An empty list shows the toast, while a null emission only dismisses the loading
                // indicator.
                if (it.size == 0)  Toaster.show("该设备没有执行场景能力！")
            }
        }
    }

    /**
     * The button is marked selected when at least one row has a non-empty productScenePropertyId;
     * for example, rows with ids "" and "12" give true.
     */
    fun showOk() {
        var hasChoice = false
        mAdapter.data.forEach { it ->
            if (!it.productScenePropertyId.isNullOrEmpty())
                hasChoice = true
        }
        mBinding.tvItemOk.isSelected = hasChoice
    }

    lateinit var mAdapter: ExecuteSceneDeviceAdapter
    /**
     * Filled by the confirm click and posted as JSON.
     */
    private var actionVoList: MutableList<ActionDeviceVo> = mutableListOf()
    private var roomName = ""
    /**
     * 完成
     */
    private fun initListener() {
        // Runs whether or not the button is shown as selected; only rows with a non-empty
        // productScenePropertyId become actions.
        mBinding.tvItemOk.onClick {
            mAdapter.data.forEach {
                if (!it.productScenePropertyId.isNullOrEmpty()) {
                    val actionDeviceVo = ActionDeviceVo()
                    actionDeviceVo.deviceId = deviceId
                    actionDeviceVo.productSceneId = it.productSceneId
                    actionDeviceVo.productScenePropertyId = it.productScenePropertyId
                    actionDeviceVo.value = it.value
                    actionDeviceVo.deviceTagName = deviceName
                    actionDeviceVo.productImage = productImage
                    actionDeviceVo.roomName = roomName
                    actionDeviceVo.devicePropertyName = it.name
                    actionDeviceVo.devicePropertyDesc = it.actionName
                    actionDeviceVo.unit = it.unit
                    actionDeviceVo.devicePropertyType = it.propertyType
                    actionDeviceVo.devicePropertyNumberType = it.propertyNumberVo?.type
                    actionVoList.add(actionDeviceVo)
                }
            }
            // If nothing was chosen, the screen stays open and nothing is posted.
            if (actionVoList.isNullOrEmpty()) {
                return@onClick
            }
            // Subscribers receive a JSON string of the list rather than the objects, and they must
            // listen on this exact key.
            LiveDataBus.get().with("key_livedata_bus_SCENE_DEVICE_ACTION")
                .postValue(actionVoList.toJson())
            finish()
        }
    }
}

/*
 * Last pairing step: the device name, prefilled from the tag name, and a grid of the family's
 * rooms. "complete" saves the name first; when deviceNameLiveData reports success, it saves the
 * selected room, and deviceRoomLiveData then closes the flow. close posts on the shared close key,
 * so the earlier pairing screens that observe it finish too.
 */
package com.jaltelio.bluetooth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.toast.Toaster
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.bluetooth.adapter.DeviceRoomAdapter
import com.jaltelio.bluetooth.databinding.ActivityDeviceSuccessBinding
import com.jaltelio.bluetooth.viewmodel.BleViewModel
import com.jaltelio.common.manager.FamilyManager

/** Pairing, last step: the new device's name and room; "complete" saves both and closes the flow. */
class DeviceSuccessActivity : BaseMvvmActivity<ActivityDeviceSuccessBinding, BleViewModel>() {
    /**
     * selectPosition starts at 0, so the first room is selected unless the user taps another.
     */
    private val mAdapter = DeviceRoomAdapter()
    private var deviceId = ""

    companion object {
        fun start(context: Context, deviceId: String, deviceTagName: String) {
            context.startActivity(
                Intent(context, DeviceSuccessActivity::class.java)
                    .putExtra("deviceId", deviceId).putExtra("deviceTagName", deviceTagName)
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(com.jaltelio.common.R.color.white)
        window.navigationBarColor = getColorFromResource(com.jaltelio.common.R.color.white)
        mBinding.rvSelectRoom.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvSelectRoom.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, position -> mAdapter.selectPosition = position }
        mBinding.tvItemComplete.onClick {
            val name = mBinding.etDeviceName.text?.trim().toString()
            // An empty or blank name stops here with a toast; no request is sent.
            if (name.isEmpty()) return@onClick Toaster.show("请输入设备名称")
            showLoading()
            // This is only the first of the two saves; the observer of deviceNameLiveData starts
            // the room save.
            mViewModel.updateDeviceName(deviceId, name)
        }
    }

    override fun initData() {
        deviceId = intent.getStringExtra("deviceId").toString()
        mBinding.etDeviceName.setText(intent.getStringExtra("deviceTagName"))
        mViewModel.roomsLiveData.observe(this) { mAdapter.setData(it) }
        mViewModel.deviceNameLiveData.observe(this) {
            // With no rooms loaded, getItem finds nothing at position 0 and roomId is null.
            val roomId = mAdapter.getItem(mAdapter.selectPosition)?.roomId
            when {
                // A null result means the name was not saved, so the screen stays open for another
                // try.
                it == null -> dismissLoading()
                // Without a room to assign, the flow closes after the name alone.
                roomId == null -> close()
                else -> mViewModel.updateDeviceRoom(deviceId, roomId)
            }
        }
        mViewModel.deviceRoomLiveData.observe(this) {
            dismissLoading()
            // A null room result leaves the screen open, with loading already dismissed.
            if (it != null) close()
        }
        // Rooms are requested only when a family id is present; otherwise the grid stays empty and
        // saving the name closes the flow directly.
        FamilyManager.getFamilyId()?.let { mViewModel.rooms(it) }
    }

    private fun close() {
        // The value posted here is what DeviceResetPromptActivity, DeviceWifiSelectActivity and
        // EquipmentModelListActivity observe in order to finish.
        LiveDataBus.get().with("key_livedata_bus_out_ble_close").postValue("succeedble")
        finish()
    }
}

/*
 * Lists the device models from the view model in a linear list, with an empty-state layout when
 * there are none. A tapped model opens DeviceResetPromptActivity with its product id, BLE name and
 * product code. initData also fills the shared boundMacs from the "devices" extra and finishes on
 * the pairing close key.
 */
package com.jaltelio.bluetooth

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.gson
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.visible
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.bluetooth.adapter.EquipmentModelItemAdapter
import com.jaltelio.bluetooth.databinding.ActivityEquipmentModelListBinding
import com.jaltelio.bluetooth.viewmodel.BleViewModel

/**
 * Adding a device (route /bluetooth/activity/addDeviceactivity): the device models; a model
 * leads to its reset prompt, the title's search to DeviceSearchActivity.
 */
class EquipmentModelListActivity : BaseMvvmActivity<ActivityEquipmentModelListBinding, BleViewModel>() {
    private val mAdapter = EquipmentModelItemAdapter()

    companion object {
        /** The MACs of the family's devices (extra "devices", a JSON array); the scan skips them. */
        var boundMacs: List<String> = emptyList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(com.jaltelio.common.R.color.white)
        window.navigationBarColor = getColorFromResource(com.jaltelio.common.R.color.white)
        mBinding.rvDevicesList.layoutManager = LinearLayoutManager(this)
        mBinding.rvDevicesList.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, position ->
            mAdapter.getItem(position)?.let {
                // toString() turns a null field into the text "null" rather than an empty string.
                DeviceResetPromptActivity.start(this, it.productId.toString(), it.bleName.toString(), it.productCode.toString())
            }
        }
        mBinding.tbTitle.rightIconView.onClick { DeviceSearchActivity.start(this) }
    }

    override fun initData() {
        // A missing extra parses as an empty array, and null entries are dropped. boundMacs is a
        // companion field, so it outlives this screen and is replaced each time initData runs.
        boundMacs = gson(true).fromJson(intent.getStringExtra("devices") ?: "[]", Array<String?>::class.java).filterNotNull()
        LiveDataBus.get().with("key_livedata_bus_out_ble_close", String::class.java).observe(this) { finish() }
        mViewModel.devicesListLiveData.observe(this) {
            dismissLoading()
            mAdapter.setData(it)
            // A null or empty list hides the list and shows the empty layout instead.
            if (it.isNullOrEmpty()) {
                mBinding.rvDevicesList.gone()
                mBinding.llEmptyLayout.visible()
            } else {
                mBinding.rvDevicesList.visible()
                mBinding.llEmptyLayout.gone()
            }
        }
        // Loading shows until devicesListLiveData delivers, because the observer above dismisses
        // it.
        showLoading()
        // The model list is requested with an empty parameter map.
        mViewModel.deviceslist(mapOf())
    }
}

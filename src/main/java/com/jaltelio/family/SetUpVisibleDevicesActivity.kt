/*
 * Lets the user pick which of a family's devices to keep and returns the choice to the launcher.
 * start passes the groupId, the ids already chosen as comma-joined text, and an all flag; initData
 * fetches the devices and pre-marks each one. A row tap flips one device and the all row sets
 * every device at once. Each change goes through updateAll, which redraws the list and recomputes
 * the all mark that the result reports. The title bar's right text sends the result and closes the
 * screen.
 */
package com.jaltelio.family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.onClick
import com.jaltelio.family.adapter.SetUpVisibleDevicesAdapter
import com.jaltelio.family.databinding.ActivitySetUpVisibleDevicesBinding
import com.jaltelio.family.viewmodel.FamilyViewModel

/**
 * Chooses the devices a member sees: all of the family's or some. Answers "selectDevices" (the
 * chosen ids joined by ",") and "isselectDevices" (true when every device is chosen).
 */
class SetUpVisibleDevicesActivity :
    BaseMvvmActivity<ActivitySetUpVisibleDevicesBinding, FamilyViewModel>() {
    private val mAdapter = SetUpVisibleDevicesAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvVisibleDevices.layoutManager = LinearLayoutManager(this)
        mBinding.rvVisibleDevices.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, position ->
            mAdapter.getItem(position)?.let { it.isSelect = !it.isSelect }
            updateAll()
        }
        mBinding.clAllDevices.onClick {
            // The new state is the opposite of the all mark. With 2 of 3 devices chosen the mark
            // is off, so a tap selects all 3, and a second tap clears all of them.
            val all = !mBinding.ivAllDevices.isSelected
            mAdapter.getData().forEach { it.isSelect = all }
            updateAll()
        }
        mBinding.tbTitle.rightTextView.onClick {
            // Chosen devices "a" and "c" give "a,c" in list order; a null deviceId is written as
            // "null".
            val ids = mAdapter.getData().filter { it.isSelect }.joinToString(",") { it.deviceId.toString() }
            setResult(RESULT_OK, Intent().putExtra("selectDevices", ids)
                .putExtra("isselectDevices", mBinding.ivAllDevices.isSelected))
            finish()
        }
    }

    override fun initData() {
        val all = intent.getBooleanExtra("deviceIdsAll", false)
        // Trimmed so that "a, b" matches the ids "a" and "b".
        val ids = intent.getStringExtra("deviceIds").orEmpty().split(",").map { it.trim() }
        mViewModel.devicesLiveData.observe(this) { devices ->
            devices?.forEach { it.isSelect = all || it.deviceId in ids }
            mAdapter.setData(devices)
            updateAll()
        }
        mViewModel.devices(intent.getStringExtra("groupId").toString())
    }

    private fun updateAll() {
        mAdapter.notifyDataSetChanged()
        // An empty device list counts as all chosen, since all is true when there are no elements.
        mBinding.ivAllDevices.isSelected = mAdapter.getData().all { it.isSelect }
    }

    companion object {
        fun start(
            context: Context, groupId: String, deviceIds: String, deviceIdsAll: Boolean?,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, SetUpVisibleDevicesActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("deviceIds", deviceIds)
            // A null flag is sent as false.
            intent.putExtra("deviceIdsAll", deviceIdsAll == true)
            launcher.launch(intent)
        }
    }
}

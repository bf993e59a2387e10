/*
 * Lists the rooms of the groupId extra and, on a tap, moves the devices in the deviceIds extra to
 * that room. initData attaches its observers before it starts the rooms request. A move result
 * posts "succeed" under the move-devices bus key and closes the screen. A failed move (null) only
 * hides the loading indicator and keeps the screen open.
 */
package com.jaltelio.main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.main.adapter.SelectRoomAdapter
import com.jaltelio.main.databinding.ActivityDeviceSelectRoomBinding
import com.jaltelio.main.ui.home.viewmodel.HomeViewModel

/** Moves the given devices to the room the user taps, then tells the home tabs. */
class DeviceSelectRoomActivity : BaseMvvmActivity<ActivityDeviceSelectRoomBinding, HomeViewModel>() {
    private val mAdapter = SelectRoomAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvContentList.layoutManager = LinearLayoutManager(this)
        mBinding.rvContentList.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, position ->
            val roomId = mAdapter.getItem(position)?.roomId ?: return@setOnItemClickListener
            showLoading()
            // The ids are read from the intent on each tap; start copies them into an ArrayList
            // because putStringArrayListExtra needs one.
            mViewModel.deviceMove(roomId, intent.getStringArrayListExtra("deviceIds").orEmpty())
        }
    }

    override fun initData() {
        mViewModel.roomsLiveData.observe(this) { mAdapter.setData(it) }
        mViewModel.deviceMoveLiveData.observe(this) {
            // Loading is dismissed on both outcomes, because HomeViewModel posts null when a
            // request fails.
            dismissLoading()
            if (it == null) return@observe
            LiveDataBus.get().with("key_livedata_bus_edit_move_devices").value = "succeed"
            finish()
        }
        mViewModel.rooms(intent.getStringExtra("groupId").orEmpty())
    }

    companion object {
        fun start(context: Context, groupId: String, deviceIds: MutableList<String>) {
            context.startActivity(
                Intent(context, DeviceSelectRoomActivity::class.java).putExtra("groupId", groupId)
                    .putStringArrayListExtra("deviceIds", ArrayList(deviceIds))
            )
        }
    }
}

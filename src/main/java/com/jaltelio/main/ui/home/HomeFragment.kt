/*
 * Hosts the family header and a ViewPager2 of room tabs, driven by HomeViewModel LiveData. The
 * groups result picks the current family and either reloads it or hands it to FamilyManager.
 * Changes on FamilyManager.familyIdLiveData call loadFamily, which requests rooms and devices. The
 * rooms result rebuilds the tab fragments with an all-devices tab at index 0. Devices are handed
 * on to the activity-scoped SharedDevicesViewModel, and a KeepTime block fetches them again while
 * the user is logged in and a family is selected.
 */
package com.jaltelio.main.ui.home

import android.app.AlertDialog
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltelio.base.adapter.ViewPage2FragmentAdapter
import com.jaltelio.base.base.BaseMvvmFragment
import com.jaltelio.base.ext.KeepTime
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.common.event.DeviceMessageEvent
import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.common.model.Devices
import com.jaltelio.common.model.Family
import com.jaltelio.common.model.Rooms
import com.jaltelio.family.FamilyDetailsActivity
import com.jaltelio.main.databinding.FragmentHomeHostBinding
import com.jaltelio.main.ui.home.viewmodel.HomeViewModel
import com.jaltelio.main.viewmodel.SharedDevicesViewModel
import com.jaltelio.network.manager.TokenManager
import com.jaltelio.news.activity.MessageNotificationActivity
import org.greenrobot.eventbus.EventBus

/**
 * The home tab: the current family (tap its name to switch; its page and the messages beside it),
 * its rooms as tabs ("00" first, all devices) and its devices for the scene tab. The devices are
 * fetched again each minute; a change is posted as a [DeviceMessageEvent].
 */
class HomeFragment : BaseMvvmFragment<FragmentHomeHostBinding, HomeViewModel>() {
    /**
     * Scoped to the activity, so other fragments of the same activity read the same device list.
     */
    private val sharedViewModel: SharedDevicesViewModel by activityViewModels()
    /**
     * The pager adapter holds this array by reference, keyed by tab index; showRooms clears and
     * refills it, then passes it again through setData.
     */
    private val mTabFragments = SparseArray<Fragment>()
    /**
     * Kept in step with mTabFragments by index, because the tab mediator reads the name at each
     * page position.
     */
    private val mRooms = mutableListOf<Rooms>()
    private var mFamilies: List<Family> = emptyList()
    /**
     * Null means there is no baseline yet; loadFamily resets it so that the first list of a newly
     * loaded family posts no change event.
     */
    private var mLastDevices: List<Devices>? = null
    private lateinit var mAdapter: ViewPage2FragmentAdapter

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mAdapter = ViewPage2FragmentAdapter(childFragmentManager, lifecycle, mTabFragments)
        mBinding?.apply {
            viewPager.adapter = mAdapter
            TabLayoutMediator(tabRoom, viewPager) { tab, position -> tab.text = mRooms[position].roomName }.attach()
            tvFamilyName.onClick { switchFamily() }
            ivMessage.onClick { MessageNotificationActivity.start(requireContext()) }
            tvFamilyManage.onClick {
                // With no current family, the management page is not opened.
                val familyId = FamilyManager.getFamilyId() ?: return@onClick
                FamilyDetailsActivity.start(requireContext(), familyId, FamilyManager.getFamilyRole())
            }
        }
    }

    override fun initData() {
        // Fetched here only if the user is already logged in; otherwise the token-succeed event
        // below starts it.
        if (TokenManager.isLogin()) mViewModel.groups()
        LiveDataBus.get().with("key_livedata_bus_token_succeed").observe(this) { mViewModel.groups() }
        // Logging out clears the tabs, because null rooms leave both lists empty.
        LiveDataBus.get().with("key_livedata_bus_log_out").observe(this) { showRooms(null) }
        LiveDataBus.get().with("key_livedata_bus_room_management_roomid").observe(this) { loadFamily() }
        FamilyManager.familyIdLiveData.observe(this) {
            // A family change resets the pager to page 0, the all-devices tab, without animation,
            // then reloads.
            mBinding?.viewPager?.setCurrentItem(0, false)
            loadFamily()
        }
        mViewModel.groupsLiveData.observe(this) { families ->
            mFamilies = families.orEmpty()
            // Prefers the family already selected in FamilyManager and falls back to the first
            // one; an empty or failed (null) list stops here.
            val family = mFamilies.firstOrNull { it.homeId == FamilyManager.getFamilyId() }
                ?: mFamilies.firstOrNull() ?: return@observe
            // When the id and role already match FamilyManager, the reload happens right here
            // rather than through setFamily.
            if (family.homeId == FamilyManager.getFamilyId() && family.role == FamilyManager.getFamilyRole()) {
                loadFamily()
            } else {
                FamilyManager.setFamily(family.homeId.orEmpty(), family.role.orEmpty())
            }
        }
        mViewModel.roomsLiveData.observe(this) { showRooms(it) }
        mViewModel.devicesLiveData.observe(this) {
            // The lists are compared with their equals. Example: the first result after a family
            // load only sets the baseline, a later result that differs posts the event, and an
            // equal one posts nothing. A null (failed) result posts nothing and keeps the old
            // baseline.
            if (it != null && mLastDevices != null && it != mLastDevices) EventBus.getDefault().post(DeviceMessageEvent())
            if (it != null) mLastDevices = it
            // Null is passed on as well, so observers of the shared model also see a failed fetch
            // as null.
            sharedViewModel.devicesLiveData.value = it
        }
        KeepTime(lifecycleScope) {
            val familyId = FamilyManager.getFamilyId()
            // Skipped while logged out or with no family; the result comes back through
            // devicesLiveData like any other request.
            if (TokenManager.isLogin() && familyId != null) mViewModel.devices(familyId)
        }
    }

    private fun loadFamily() {
        val familyId = FamilyManager.getFamilyId() ?: return
        // Reset so that the new family's devices are not compared with the previous family's list.
        mLastDevices = null
        // The name is set to null, which leaves it blank, until groups have filled mFamilies with
        // this id.
        mBinding?.tvFamilyName?.text = mFamilies.firstOrNull { it.homeId == familyId }?.homeName
        mViewModel.rooms(familyId)
        mViewModel.devices(familyId)
    }

    private fun showRooms(rooms: List<Rooms>?) {
        mRooms.clear()
        mTabFragments.clear()
        val familyId = FamilyManager.getFamilyId()
        // Without rooms or a family, both lists stay empty and the adapter receives an empty
        // array.
        if (rooms != null && familyId != null) {
            // The "00" entry sits at index 0 whenever tabs exist and stands for the tab of all
            // devices.
            mRooms += Rooms("00", "全部")
            mRooms += rooms
            // Each tab fragment gets the family id and its room id, so tab 0 receives "00".
            mRooms.forEachIndexed { i, room -> mTabFragments.append(i, HomeTabFragment.newInstance(familyId, "${room.roomId}")) }
        }
        // Runs even when the lists are empty, so tabs from before a logout or failure disappear.
        mAdapter.setData(mTabFragments)
    }

    private fun switchFamily() {
        // No dialog is shown until groups have loaded at least one family.
        if (mFamilies.isEmpty()) return
        AlertDialog.Builder(requireContext())
            .setTitle("切换家庭")
            .setItems(mFamilies.map { it.homeName }.toTypedArray()) { _, which ->
                val family = mFamilies[which]
                // No reload is started here; in initData, the familyIdLiveData observer is the
                // path that calls loadFamily.
                FamilyManager.setFamily(family.homeId.orEmpty(), family.role.orEmpty())
            }
            .show()
    }
}

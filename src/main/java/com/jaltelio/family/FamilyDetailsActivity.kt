/*
 * Shows one family's name, room count and member list, fetched by groupId through the view model.
 * initData reads the extras, observes the details result, subscribes to two bus keys that each
 * trigger a reload, and then asks for the first load. Each request shows the loading indicator and
 * each result dismisses it. Taps on a member, the room row or the invite button open the next
 * screen with the same groupId and memberRole.
 */
package com.jaltelio.family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.toJson
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.family.adapter.FamilyMemberAdapter
import com.jaltelio.family.databinding.ActivityFamilyDetailsBinding
import com.jaltelio.family.viewmodel.FamilyViewModel

/** The family's page: its name, its rooms and its members; reloaded when they change. */
class FamilyDetailsActivity : BaseMvvmActivity<ActivityFamilyDetailsBinding, FamilyViewModel>() {
    private val mAdapter = FamilyMemberAdapter()
    /**
     * Both are set from the intent in initData; a missing extra becomes the text "null" through
     * toString.
     */
    private var groupId = ""
    private var memberRole = ""

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6)
        mBinding.rvFamilyMember.layoutManager = LinearLayoutManager(this)
        mBinding.rvFamilyMember.adapter = mAdapter
        // Passes the tapped member on as JSON; the !! throws if the adapter has no item at that
        // position.
        mAdapter.setOnItemClickListener { _, position ->
            MemberManagementActivity.start(this, groupId, mAdapter.getItem(position)!!.toJson(), memberRole)
        }
        mBinding.clFamilyItemRoom.onClick { RoomManagementActivity.start(this, groupId, memberRole) }
        mBinding.tvFamilyInvite.onClick { InviteFamilyActivity.start(this, groupId, memberRole) }
    }

    override fun initData() {
        groupId = intent.getStringExtra("groupId").toString()
        memberRole = intent.getStringExtra("memberRole").toString()
        mViewModel.homeDetailsLiveData.observe(this) {
            dismissLoading()
            // Loading is dismissed before the null check, so a null result still clears it.
            if (it == null) return@observe
            mBinding.tvFamilyName.text = it.homeName
            // Three rooms show "3个房间"; a null room list counts as 0.
            mBinding.tvFamilyRoomCount.text = "${it.rooms?.size ?: 0}个房间"
            mAdapter.setData(it.members)
        }
        // A post under either key reloads the details, and the posted value is ignored.
        LiveDataBus.get().with("key_livedata_bus_room_management_member").observe(this) { homeDetails() }
        LiveDataBus.get().with("key_livedata_bus_room_management_roomid").observe(this) { homeDetails() }
        homeDetails()
    }

    private fun homeDetails() {
        showLoading()
        mViewModel.homeDetails(groupId)
    }

    companion object {
        fun start(context: Context, groupId: String, memberRole: String) {
            val intent = Intent(context, FamilyDetailsActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("memberRole", memberRole)
            context.startActivity(intent)
        }
    }
}

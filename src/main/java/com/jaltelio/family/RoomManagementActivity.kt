/*
 * Shows a family group's rooms in a list and lets the user rename, add, delete and reorder them,
 * with each change sent through FamilyViewModel. The start helper passes groupId and memberRole as
 * intent extras, and initData reads them. The click handlers set up in initView check memberRole
 * only when they run, so role "2" is refused even though the handlers exist before the role is
 * read. Each view-model result hides the loading indicator, and the room-list, sort and delete
 * results also post "list", "sort" or "delete" on one shared LiveDataBus key. Dragging rooms works
 * only in edit mode, and leaving edit mode saves the new order.
 */
package com.jaltelio.family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.visible
import com.jaltelio.base.toast.Toaster
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.common.dialog.EditRoomNameDialog
import com.jaltelio.common.dialog.HintContentDialog
import com.jaltelio.common.model.RoomSort
import com.jaltelio.common.model.Rooms
import com.jaltelio.family.adapter.RoomManagementAdapter
import com.jaltelio.family.databinding.ActivityRoomManagementBinding
import com.jaltelio.family.viewmodel.FamilyViewModel
import com.jaltelio.family.widget.SortCallBack

//房间管理
class RoomManagementActivity : BaseMvvmActivity<ActivityRoomManagementBinding, FamilyViewModel>() {

    /**
     * Created in initView, which runs before any listener or observer here touches it.
     */
    private lateinit var mAdapter: RoomManagementAdapter
    /**
     * Switches the screen between browsing and reordering; long press starts a drag only while
     * this is true.
     */
    private var isEdit = false
    var groupId = ""
    private var memberRole = ""

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6)
        window.navigationBarColor = getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6)
        initListener()
        //初始化列表
        mAdapter = RoomManagementAdapter()
        getMBinding().rvRoomManagement.layoutManager =
            LinearLayoutManager(getMBinding().rvRoomManagement.context)
        getMBinding().rvRoomManagement.adapter = mAdapter
        // The drag callback reorders the adapter's data itself, and that order is what gets saved
        // when edit mode ends.
        val helper = ItemTouchHelper(SortCallBack(mAdapter))
        helper.attachToRecyclerView(getMBinding().rvRoomManagement)
        mAdapter.setOnItemLongClickListenerH { holder, _ ->
            if (isEdit) {
                helper.startDrag(holder)
            }
            // Returning true consumes the long press even when not editing, so no normal click
            // follows it.
            return@setOnItemLongClickListenerH true
        }
        //点击删除
        mAdapter.setOnItemRoomListener { _, position ->
            deleteRoom(position)
        }
        //点击编辑房间名称
        mAdapter.setOnItemClickListener { _, position ->
            if (memberRole == "2") {
                Toaster.show("暂无房间编辑权限")
                return@setOnItemClickListener
            }
            val item = mAdapter.getItem(position)
            EditRoomNameDialog.Builder(this, true)
                .setOnRoomnameCall {
                    showLoading()
                    getMViewModel().roomNameEdit(groupId, item?.roomId.toString(), it)
                }
                .setData(item?.roomName.toString())
                .show()
        }
    }

    override fun initData() {
        // When an extra is missing, toString() turns null into the text "null", so memberRole then
        // never equals "2".
        groupId = intent.getStringExtra("groupId").toString()
        memberRole = intent.getStringExtra("memberRole").toString()
        // Role "2" hides both the edit toggle and the add button; the handlers check the role
        // again as well.
        if (memberRole == "2") {
            getMBinding().tbTitle.getRightTextView().gone()
            getMBinding().tvRoomItemRoomNew.gone()
        } else {
            getMBinding().tbTitle.getRightTextView().visible()
            getMBinding().tvRoomItemRoomNew.visible()
        }

        //获取房间列表
        showLoading()
        getMViewModel().rooms(groupId)
        getMViewModel().getRoomsLiveData().observe(this) {
            dismissLoading()
            // A null result only hides the loading indicator and leaves the current list on
            // screen.
            if (it != null) {
                mAdapter.setData(it)
                LiveDataBus.get().with("key_livedata_bus_room_management_roomid").postValue("list")
            }
        }

        //房间管理排序
        getMViewModel().getRoomSortLiveData().observe(this) {
            dismissLoading()
            LiveDataBus.get().with("key_livedata_bus_room_management_roomid").postValue("sort")
        }

        //删除房间
        getMViewModel().getDeleteRoomLiveData().observe(this) {
            dismissLoading()
            LiveDataBus.get().with("key_livedata_bus_room_management_roomid").postValue("delete")
        }
    }

    private fun initListener() {
        getMBinding().tbTitle.getRightTextView().onClick {
            if (memberRole == "2") {
                Toaster.show("暂无房间编辑权限")
                return@onClick
            }
            // Entering edit mode hides the add button so rooms cannot be created while the order
            // is being changed.
            if (!isEdit) {
                mAdapter.setIsEdit(true)
                getMBinding().tbTitle.getRightTextView().text = "完成"
                isEdit = true
                getMBinding().tvRoomItemRoomNew.gone()
            } else {
                mAdapter.setIsEdit(false)
                getMBinding().tbTitle.getRightTextView().text = "编辑"
                isEdit = false
                getMBinding().tvRoomItemRoomNew.visible()
                showLoading()
                val list = arrayListOf<RoomSort>()
                // Each room's position becomes its sort value; rooms A, B, C are sent as (A,"0"),
                // (B,"1"), (C,"2").
                mAdapter.getData().forEachIndexed { index, rooms ->
                    list.add(RoomSort(rooms.roomId, index.toString()))
                }
                getMViewModel().roomSort(list)
            }
        }
        getMBinding().tvRoomItemRoomNew.onClick {

            if (memberRole == "2") {
                Toaster.show("暂无房间编辑权限")
                return@onClick
            }

            // There is a limit of 30 rooms: with 30 rooms only a message is shown, and with 29 the
            // create dialog opens.
            if (mAdapter.getData().size >= 30) {
                Toaster.show("每个家庭最多创建30个房间")
            } else {
                EditRoomNameDialog.Builder(this)
                    .setOnRoomnameCall {
                        //创建房间
                        showLoading()
                        getMViewModel().creatRoom(groupId, it)
                    }
                    .show()
            }
        }
    }


    private fun deleteRoom(position: Int) {
        val data: List<Rooms?> = mAdapter.getData()
        if (memberRole == "2") {
            Toaster.show("暂无房间编辑权限")
            return
        }
        // At least one room must remain, so a family with a single room cannot delete it.
        if (data.size <= 1) {
            Toaster.show("请至少保留1个房间")
        } else {
            HintContentDialog.Builder(this)
                .setContent("删除房间将同步删除房间内的所有设备，是否继续？")
                .setLeftBtn("取消")
                .setRightBtn("继续删除")
                .setonCancelListener { dialog ->
                    dialog?.dismiss()
                }
                .setonConfirmListener { dialog ->
                    val item = mAdapter.getItem(position)
                    showLoading()
                    item?.roomId?.let { getMViewModel().deleteRoom(it) }
                    // The row is removed from the list right after the request is issued, without
                    // waiting for the delete result.
                    mAdapter.removeAt(position)
                    dialog?.dismiss()
                }
                .show()
        }
    }

    companion object {
        /**
         * Opens this screen with the two extras that initData reads; memberRole "2" makes the
         * screen view-only.
         */
        fun start(context: Context, groupId: String, memberRole: String) {
            val intent = Intent(context, RoomManagementActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("memberRole", memberRole)
            context.startActivity(intent)
        }
    }

}

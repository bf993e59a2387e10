/*
 * Shows the devices of one room in a two-column grid, or of the whole group when roomId is "00",
 * and offers an edit mode for selecting, dragging, renaming, moving, pinning to top and deleting
 * devices. A load goes through HomeViewModel.devices, and the devicesLiveData observer fills
 * mAllDevices and the adapter, adding an isAdd tile unless the family role is "2". A long press
 * enters edit mode (isShow), and taps then toggle ids in mSelectDevices, which are published on a
 * LiveDataBus key. Edit commands arrive as codes on a shared bus and run only in the tab that
 * onFragmentVisible marked visible. Each command leaves edit mode and sends a sort, rename or
 * delete request, and that result reloads the list and tells the other tabs.
 */
package com.jaltelio.main.ui.home

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.jaltelio.base.base.BaseMvvmFragment
import com.jaltelio.base.decoration.GridSpaceItemDecoration
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.visible
import com.jaltelio.base.helper.ArrowAppHelper
import com.jaltelio.base.log.LogUtil
import com.jaltelio.base.toast.Toaster
import com.jaltelio.base.utils.DisplayUtil
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.common.event.DeviceMessageEvent
import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.common.manager.UserManager
import com.jaltelio.common.model.DeviceH5
import com.jaltelio.common.model.Devices
import com.jaltelio.common.provider.MainServiceProvider
import com.jaltelio.main.adapter.HomeItemDeviceAdapter
import com.jaltelio.main.databinding.FragmentHomeDevicesBinding
import com.jaltelio.main.dialog.EditDeviceNameDialog
import com.jaltelio.main.navigator.WrapContentGridLayoutManager
import com.jaltelio.main.ui.DeviceDetailActivity
import com.jaltelio.main.ui.DeviceSelectRoomActivity
import com.jaltelio.main.ui.home.viewmodel.HomeViewModel
import com.jaltelio.main.widget.DragCallBack
import com.jaltelio.network.manager.TokenManager

import java.util.ArrayList
import java.util.Collections

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeTabFragment : BaseMvvmFragment<FragmentHomeDevicesBinding,HomeViewModel>() {
    /** 当前房间 的  设备 */
    var mDevices:MutableList<Devices> = mutableListOf()

    /** 所有设备 */
    var mAllDevices:MutableList<Devices> = mutableListOf()

    /** 选中的设备 deviceId */
    private var mSelectDevices:MutableList<String> = mutableListOf()

    /** 选中设备的位置 Position */
    private var mSelectDevicesPosition:MutableList<Int> = mutableListOf()
    /**
     * Assigned in initView, so any access before initView runs throws.
     */
    private lateinit var mAdapter : HomeItemDeviceAdapter


    /**
     * Both ids are read from arguments in initData under the keys written by newInstance
     * ("groupId" and "roomid").
     */
    private var groupId: String? = ""
    private var roomId: String? = ""
    /**
     * Captured once in initData; the observers decide whether to add the add tile from this
     * snapshot, while click handlers read FamilyManager again each time.
     */
    private var familyRole = ""
   /**
    * Only onFragmentVisible sets it; edit actions return when it is false, and bus refreshes
    * return when it is true.
    */
   private var  isTabVisible :Boolean? = false


    /**
     * Registers with EventBus here, paired with the unregister in onDestroy.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        initListener()
        // Spacing decoration with span 2 and 11dp gaps, inserted at index 0 of the decoration
        // list.
        val gridLayoutManager = WrapContentGridLayoutManager(activity, 2)
        mAdapter = HomeItemDeviceAdapter()
        mBinding?.recyclerView?.layoutManager = gridLayoutManager
        mBinding?.recyclerView?.addItemDecoration(
            GridSpaceItemDecoration(
                2,
                DisplayUtil.dpToPx(11)
            ),
            0
        )
        mBinding?.recyclerView?.adapter = mAdapter
        //拖拽实体类接收
        val itemTouchHelper = ItemTouchHelper(DragCallBack(mAdapter))
        itemTouchHelper.attachToRecyclerView(mBinding?.recyclerView)

         //长按设备，设备管理编辑界面
        mAdapter.setOnItemLongClickListenerH { holder, position ->
            if (FamilyManager.getFamilyRole() != "2") {
                val data = mAdapter.getItem(position)
                // The add tile and missing items never enter edit mode or start a drag.
                if (data != null && !data.isAdd) {
                    // The first long press resets the selection and selects the pressed device;
                    // later long presses while isShow only start a drag and leave the selection as
                    // it is.
                    if (!isShow) {
                        mSelectDevices.clear()
                        mSelectDevicesPosition.clear()
                        data.isSelect = true
                        mAdapter.setIcon(true)
                        selectDevice(data, position)
                        mBinding?.clEditLayout?.visible()
                        // Called once on entering edit mode and once on each exit path, so the two
                        // calls stay paired.
                        mAdapter.toggleLastItemVisibility()
                    }
                    isShow = true
                    itemTouchHelper.startDrag(holder)
                }
                return@setOnItemLongClickListenerH true
            } else {
                return@setOnItemLongClickListenerH true
            }
        }
        //RecyclerView点击事件
        mAdapter.setOnItemClickListener { view, position ->
            mAdapter.getItem(position)?.apply {
                if (isAdd){
                    if ( "2" == FamilyManager.getFamilyRole())
                    {
                        Toaster.show("当前家庭权限不能添加设备")

                    }else{
                        // While in edit mode the add tile does nothing.
                        if (!isShow ){
                            // Collects the MAC of every loaded device, null ones included, and
                            // passes them as a JSON array string in the "devices" extra.
                            val listMac = ArrayList<String?>()
                            mAllDevices.forEach {item ->
                                listMac.add(item.mac)
                            }
                            ARouter.getInstance().build("/bluetooth/activity/addDeviceactivity").withString("devices",JSON.toJSONString(listMac)).navigation()
                        }
                    }
                }else{
                    // In edit mode a tap flips isSelect, and selectDevice flips list membership by
                    // id, so the two stay in step.
                    if (isShow){
                        isSelect = !isSelect
                        mAdapter.notifyItemChanged(position)
                        selectDevice(this ,position)
                    }else{
                        // The test flag picks the host for both the API and the plugin page; the
                        // page URL is host + pluginPath + "?v=" + pluginLatestVersion, e.g.
                        // pluginPath "/p/a" with version "3" gives host + "/p/a?v=3".
                        val apiUrl = if(ArrowAppHelper.isTest()){
                            "https://api-uat.iot.example"
                        }else {
                            "https://admin.iot.example"
                        }
                        val deviceH5 = DeviceH5(deviceId,deviceName,deviceTagName,productId,productCode,productImage,FamilyManager.getFamilyRole(),apiUrl,
                            UserManager.getUserPhone(),sourceId,"jaltelio")
                        val url = if(ArrowAppHelper.isTest()){"https://uat-mirror.iot.example" }else{"https://mirror.iot.example"}+"${pluginPath}"+"?v="+"${pluginLatestVersion}"
                        DeviceDetailActivity.start(requireContext(),url,"${deviceTagName}","${status}",deviceH5)
                }
            }
            }
        }
        // Opens a fixed image page under the same test-selected host.
        mBinding?.clNewBanner?.onClick{
                val content = if(ArrowAppHelper.isTest()){"https://uat-mirror.iot.example" }else{"https://mirror.iot.example"}+"/file/app/image/about.jpg"
                MainServiceProvider.toArticleDetail(
                    requireContext(),
                    content,
                    "了解示例智家"
                )

        }

    }
    /**
     * Edit-mode flag: true from the first long press until an edit action resets it.
     */
    var isShow = false;
    private fun initListener(){
        // This add row is shown only when the list is empty, and it repeats the add tile's role
        // check and edit-mode guard.
        mBinding?.llItemHomeDeviceAdd?.onClick {
            if ( "2" == FamilyManager.getFamilyRole())
            {
                Toaster.show("当前家庭权限不能添加设备")
            }else{
                if (!isShow ){
                    val listMac = ArrayList<String?>()
                    mAllDevices.forEach {item ->
                        listMac.add(item.mac)
                    }
                    ARouter.getInstance().build("/bluetooth/activity/addDeviceactivity").withString("devices",JSON.toJSONString(listMac)).navigation()
                }
            }

        }


    }

    /**
     * 单选设备列表
     */
    private fun selectDevice(deviceBean: Devices?,position :Int) {
        // Toggles by id. Select "a" at 3, then "b" at 5: ids [a, b], positions [3, 5]. Tapping "a"
        // again leaves [b] and [5]; remove on a MutableList<Int> removes the value, not the index.
        if (!mSelectDevices.contains(deviceBean?.deviceId)) {
            mSelectDevices.add("${deviceBean?.deviceId}")
            mSelectDevicesPosition.add(position)
        } else {
            mSelectDevices.remove(deviceBean?.deviceId)
            mSelectDevicesPosition.remove(position)
        }

        // Each toggle posts the whole id list as a JSON array; postValue delivers on the main
        // thread, and rapid posts may collapse to the latest.
        LiveDataBus.get().with("key_livedata_bus_select_devices").postValue(JSONArray.toJSONString(mSelectDevices))
    }

    override fun initData() {

        // Arguments are read before the first load, because every request below picks its id from
        // roomId.
        groupId = arguments?.getString("groupId")
        roomId = arguments?.getString("roomid")
        familyRole =  FamilyManager.getFamilyRole()
        //首页 设备展示
        if (TokenManager.isLogin()) {
           mDevices.clear()
           mAllDevices.clear()

            // roomId "00" loads by groupId, and any other value loads by roomId; the same choice
            // is repeated in every reload and in the request params.
            if ("00" == roomId) {
                groupId?.let { getMViewModel().devices(it) }
            }else{
                roomId?.let { getMViewModel().devices(it) }
            }
        }
        // Observers are bound to the fragment's lifecycle, so they stop once it is destroyed.
        getMViewModel().devicesLiveData.observe(this, Observer {
            if (it != null)
            {
                // An empty list hides the grid and shows the add row and banner instead.
                if (it.size == 0){
                    mBinding?.recyclerView?.gone()
                    mBinding?.llItemHomeDeviceAdd?.visible()
                    mBinding?.tvNewBannerTitle?.visible()
                    mBinding?.clNewBanner?.visible()
                }else{
                    mBinding?.recyclerView?.visible()
                    mBinding?.llItemHomeDeviceAdd?.gone()
                    mBinding?.tvNewBannerTitle?.gone()
                    mBinding?.clNewBanner?.gone()
                }
                // addAll appends without clearing, so every reload path clears mAllDevices first;
                // it takes the list before the add tile is added, so it holds real devices only.
                mAllDevices.addAll(it)
                if ("00" == roomId) {
                    if (familyRole!="2"){
                        val bean = Devices()
                        bean.isAdd = true
                        // The add tile is appended to the received list itself. For 3 devices plus
                        // the tile, the size is 4 and the fixed position is 3; for role "2" it is
                        // the last real device.
                        it.add(bean)
                    }
                    mAdapter.setFixedPosition(it.size-1)
                    mAdapter.setData(it)
                }else {
                    // Other rooms are copied into mDevices before display.
                    setRoomDevices(it, roomId)
                }

            }
            else
            {
                // A null list clears only mAllDevices; the adapter keeps its rows.
                mAllDevices.clear()
            }
        })

        //设备排序
        getMViewModel().deviceSortLiveData.observe(this, Observer {
            // The adapter already shows the new order, so a sort result only ends the loading
            // state.
            dismissLoading()

        })

        //设备删除
        getMViewModel().deviceDeleteLiveData.observe(this, Observer {
            // Rows were already removed locally; the reload syncs with the server, and "succeed"
            // tells the other tabs to reload.
            dismissLoading()

            if (it != null) {
                mDevices.clear()
                mAllDevices.clear()

                if ("00" == roomId) {
                    groupId?.let { id -> getMViewModel().devices(id) }
                }else{
                    roomId?.let { id -> getMViewModel().devices(id) }
                }
                LiveDataBus.get().with("key_livedata_bus_edit_delete_devices").postValue("succeed")


            }
        })

        //设备重命名
        getMViewModel().deviceRenameLiveData.observe(this, Observer {
            dismissLoading()
            if (it != null) {
                mDevices.clear()
                mAllDevices.clear()

                if ("00" == roomId) {
                    groupId?.let { id -> getMViewModel().devices(id) }
                }else{
                    roomId?.let { id -> getMViewModel().devices(id) }
                }
                // Other tabs reload on this key, and this tab skips it because it reloaded just
                // above.
                LiveDataBus.get().with("key_livedata_bus_edit_rename_devices_succeed").postValue(null)
            }
        })

        // "0" and "1" both run tickBack. Any non-null value hides the edit bar, even an unknown
        // code.
        LiveDataBus.get().with("key_livedata_bus_edit_select_devices").observe(this, Observer {

            if (it != null) {
                mBinding?.clEditLayout?.gone()

                when (it) {
                    "0" -> tickBack()
                    "1" -> tickBack()
                    "2" -> renameDevice()
                    "3" -> moveDevices()
                    "4" -> setToTop()
                    "5" -> deleteDevice()

                }
            }
        })

        LiveDataBus.get().with("key_livedata_bus_edit_rename_devices_succeed").observe(this, Observer {
            // The visible tab already reloaded in its own rename result observer, so only the
            // other tab instances reload here.
            if (isTabVisible == true)
                return@Observer
            mDevices.clear()
            mAllDevices.clear()

            if ("00" == roomId) {
                groupId?.let { id -> getMViewModel().devices(id) }
            }else{
                roomId?.let { id -> getMViewModel().devices(id) }
            }
        })

        LiveDataBus.get().with("key_livedata_bus_edit_delete_devices").observe(this, Observer {
            // Same rule for deletes: the tab that sent the delete reloaded already.
            if (isTabVisible == true)
                return@Observer
            mDevices.clear()
            mAllDevices.clear()

            if ("00" == roomId) {
                groupId?.let { id -> getMViewModel().devices(id) }
            }else{
                roomId?.let { id -> getMViewModel().devices(id) }
            }
        })

        // Reloads every tab whether visible or not, since moved devices leave one room's list and
        // join another's.
        LiveDataBus.get().with("key_livedata_bus_edit_move_devices").observe(this, Observer {
            mDevices.clear()
            mAllDevices.clear()
            if ("00" == roomId) {
                groupId?.let { id -> getMViewModel().devices(id) }
            }else{
                roomId?.let { id -> getMViewModel().devices(id) }
            }
        })

    }

    /**
     * Delivered on the main thread; it drops the selection, reloads, then posts the emptied id
     * list on the clear key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeviceMessageEvent) {
            mDevices.clear()
        mAllDevices.clear()
        mSelectDevices.clear()
        mSelectDevicesPosition.clear()
            if ("00" == roomId) {
                groupId?.let { id -> getMViewModel().devices(id) }
            }else{
                roomId?.let { id -> getMViewModel().devices(id) }
            }

        LiveDataBus.get().with("key_livedata_bus_select_devices_clear").postValue(JSONArray.toJSONString(mSelectDevices))

    }


    /**
     * 移动设备
     */
    private fun moveDevices() {
       // Leaves edit mode before opening the room picker with the selected ids; the id list itself
       // is not cleared here.
       if (isTabVisible == false){
           return
       }
        if (FamilyManager.getFamilyRole() == "2") {
            Toaster.show("当前权限不能移动设备")
            return
        }
        mAdapter.setIcon(false)
        isShow = false
        cancelDevice(mAdapter.data)
        mAdapter.toggleLastItemVisibility()
        groupId?.let {  DeviceSelectRoomActivity.start(requireContext(),it, mSelectDevices) }
    }

    /**
     * 设备重命名
     */
    private fun renameDevice() {
        if (isTabVisible == false){
            return
        }
        if (FamilyManager.getFamilyRole() == "2") {
            Toaster.show("当前权限不能修改设备名称")
            return
        }
        // No selection means no dialog; only the first selected id is renamed, even if more are
        // selected.
        if (mSelectDevices.size == 0) {
            return
        }
         var nickname = ""
        // Prefills the dialog with the tag name of the first selected device.
        mAdapter.data.forEach {
            if (it.deviceId == mSelectDevices[0]) {
                nickname = "${it.deviceTagName}"
            }
        }

        EditDeviceNameDialog.Builder(requireActivity())
            .setOnNicknameCall {
                // The callback leaves edit mode and then requests the rename; deviceRenameLiveData
                // then reloads.
                LiveDataBus.get().with("key_livedata_bus_edit_rename_devices").postValue(null)
                mAdapter.setIcon(false)
                isShow = false
                cancelDevice(mAdapter.data)
                mAdapter.toggleLastItemVisibility()
                showLoading()
                // Checked again because the list can change while the dialog is open, for example
                // when onMessageEvent clears it.
                if (mSelectDevices.size == 0) {
                    return@setOnNicknameCall
                }
                getMViewModel().deviceRename(mSelectDevices[0],it)
            }
            .setData(nickname)
            .show()
    }

    /**
     * 删除设备
     */
    private fun deleteDevice() {
       if (isTabVisible == false){
           return
       }
        if (FamilyManager.getFamilyRole() == "2") {
            Toaster.show("当前权限不能删除设备")
            return
        }
            mAdapter.setIcon(false)
            isShow = false
            cancelDevice(mAdapter.data)
            mAdapter.toggleLastItemVisibility()
        // Recomputes positions by id, since drags may have moved the selected rows.
        selectedPositions()
        if (mSelectDevicesPosition.size == 0) {
            return
        }
        // 从后往前删除，避免前面的删除使后面的位置错位
        for (position in mSelectDevicesPosition.sortedDescending()) {
            mAdapter.removeAt(position)
        }
        // Joins ids in selection order, e.g. ["a","b"] gives "a,b".
        val stringBuilder = StringBuilder()
        for (i in mSelectDevices.indices){
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(",")
            }
            stringBuilder.append(mSelectDevices[i])
        }
        if (stringBuilder.isEmpty()) {
            return
        }
        showLoading()
          val params = mutableMapOf<String, String>()
        // The "groupId" key carries the groupId or the roomId, by the same "00" rule as loading.
        if ("00" == roomId) {
            params["groupId"] = "$groupId"
        }else{
            params["groupId"] = "$roomId"
        }
        params["deviceIds"] = stringBuilder.toString()
            getMViewModel().deviceDelete(params)
    }

    /**
     * 完成
     */
    private fun tickBack() {

        // Sends the on-screen order, drags included and the add tile left out, as comma-joined
        // ids; with nothing to send, edit mode is still left but no request goes out.
        if (isTabVisible == false){
            return
        }
            mAdapter.setIcon(false)
            isShow = false
            cancelDevice(mAdapter.data)
            mAdapter.toggleLastItemVisibility()
        val stringBuilder = StringBuilder()
        mAdapter.data.forEach {
            if (it.isAdd == false){
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(",")
                }
                stringBuilder.append(it.deviceId)
            }
        }
        if (stringBuilder.isEmpty()) {
            return
        }
        showLoading()
        val params = mutableMapOf<String, String>()
        if ("00" == roomId) {
            params["groupId"] = "$groupId"
        }else{
            params["groupId"] = "$roomId"
        }
        params["deviceIds"] = stringBuilder.toString()
        getMViewModel().deviceSort(params)


    }

    /**
     * 置顶
     */
    private fun setToTop() {
        if (isTabVisible == false){
            return
        }
        selectedPositions()
        // Moves the k-th selected row to index k. For sorted positions [2,5], row 2 is swapped
        // down to 0, shifting rows 0–1 to 1–2, then row 5 to 1. Each move only swaps inside
        // [index, i], so the later selected positions remain valid.
        mSelectDevicesPosition.sort()
        mSelectDevicesPosition.forEachIndexed { index, i ->
            if (i < index ) {
                for (j in i until index) {
                    Collections.swap(mAdapter.data, j,j + 1)
                }
            } else if (index + 1<= i ){
                for (k in i downTo index +1) {
                    Collections.swap(mAdapter.data, k, k - 1)
                }
            }
            // One move notification per row, matching the swaps just made.
            mAdapter.notifyItemMoved(i, index)
        }
        // The resulting order is sent exactly as in tickBack.
        val stringBuilder = StringBuilder()
        mAdapter.data.forEach {
            if (it.isAdd == false){
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(",")
                }
                stringBuilder.append(it.deviceId)
            }
        }
        if (stringBuilder.isEmpty()) {
            return
        }
        showLoading()
        val params = mutableMapOf<String, String>()

        if ("00" == roomId) {
            params["groupId"] = "$groupId"
        }else{
            params["groupId"] = "$roomId"
        }
        params["deviceIds"] = stringBuilder.toString()
        getMViewModel().deviceSort(params)

        // Edit mode is left here, after the sort request is sent.
        mAdapter.setIcon(false)
        isShow = false
        cancelDevice(mAdapter.data)
        mAdapter.toggleLastItemVisibility()
    }

    /** Rows may have been dragged since they were chosen, so their positions are found again by id. */
    private fun selectedPositions() {
        // Positions come out in ascending adapter order; ids missing from the data add nothing.
        mSelectDevicesPosition.clear()
        mAdapter.data.forEachIndexed { index, it -> if (mSelectDevices.contains(it.deviceId)) mSelectDevicesPosition.add(index) }
    }

    private fun cancelDevice(data: List<Devices>) {
        // Clears isSelect on every row and redraws each one; mSelectDevices is untouched, so the
        // actions that call this can still read the selection.
        data.forEachIndexed { index, deviceBean ->
            deviceBean.isSelect = false
            mAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Copies into the fragment's own mDevices, so the add tile goes into that list, not the
     * LiveData list.
     */
    private fun setRoomDevices(devices: MutableList<Devices>, roomid: String?) {
        mDevices.clear()
        mDevices.addAll(devices)

        if (familyRole!="2"){
            mDevices.add(Devices().apply { isAdd = true } )
        }
        mAdapter.setFixedPosition(mDevices.size-1)
        LogUtil.i("mDevices"+ mDevices)
        mAdapter.setData(mDevices)
    }

    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        // isTabVisible gates the edit actions and the shared bus refreshes.
        isTabVisible = isVisibleToUser
        LogUtil.e("HomeTabFragment:"+isVisibleToUser)
    }
    /**
     * Public reload with the same rules as initData; it expects initData to have read groupId and
     * roomId first.
     */
    fun setData(){
        if (TokenManager.isLogin()) {
            mDevices.clear()
            mAllDevices.clear()

            if ("00" == roomId) {
                groupId?.let { getMViewModel().devices(it) }
            }else{
                roomId?.let { getMViewModel().devices(it) }
            }
        }
    }

    companion object {
        /**
         * Writes the argument keys that initData reads.
         */
        fun newInstance(groupId: String, roomId: String): HomeTabFragment =
            HomeTabFragment().apply {
                val bundle = Bundle().apply {
                    putString("groupId", groupId)
                    putString("roomid", roomId)
                }
                arguments = bundle
            }

    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }
}

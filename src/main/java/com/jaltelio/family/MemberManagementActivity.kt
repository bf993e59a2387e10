/*
 * Shows one family-group member's account name, remark name, role and visible-device scope, and
 * lets the viewer edit or remove that member depending on both sides' role codes. start() packs
 * the group id, the member as JSON and the viewer's role into extras. initData() parses them,
 * fills the rows and decides what is editable and removable. Each edit (remark name, role, or
 * device selection returned from SetUpVisibleDevicesActivity) first updates local fields, then
 * upMember() sends the whole current state through the view model. Edit and delete results are
 * posted on LiveDataBus under one shared key.
 */
package com.jaltelio.family

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.gson
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.visible
import com.jaltelio.base.toast.Toaster
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.common.dialog.HintContentDialog
import com.jaltelio.common.manager.UserManager
import com.jaltelio.common.model.HomeMembers
import com.jaltelio.family.databinding.ActivityMemberManagementBinding
import com.jaltelio.family.dialog.EditMemberNameDialog
import com.jaltelio.family.dialog.MemberPermissionsDialog
import com.jaltelio.family.viewmodel.FamilyViewModel
import com.google.gson.reflect.TypeToken

class MemberManagementActivity :
    BaseMvvmActivity<ActivityMemberManagementBinding, FamilyViewModel>() {

    companion object {
        /**
         * The extra keys here must match the ones read in initData(). memberBean is expected to be
         * a HomeMembers object serialized as JSON, and memberRole is the viewer's own role code.
         */
        fun start(context: Context, groupId: String, memberBean: String, memberRole: String) {
            val intent = Intent(context, MemberManagementActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("selectMember", memberBean)
            intent.putExtra("memberRole", memberRole)
            context.startActivity(intent)
        }
    }

    /**
     * Receives the device selection back. It is assigned in initView() and read only when the
     * visible-permission row is clicked, so that click must not happen before registration or the
     * lateinit access throws.
     */
    private lateinit var mActivityResultDevicesSelect: ActivityResultLauncher<Intent>

    var memberBean: HomeMembers? = null
    /**
     * Role code that upMember() sends. It is replaced from the parsed member in initData() and
     * later by the permissions dialog.
     */
    var role = "2"
    /**
     * Together with deviceIds, this is the device scope upMember() sends. True means all devices,
     * whatever the id list holds.
     */
    private var deviceIdsAll = true
    private var deviceIds = ""
    private var groupId = ""
    /**
     * The viewer's role code, not the edited member's. It gates every edit row and the remove
     * button.
     */
    private var memberRole = ""
    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6)
        window.navigationBarColor = getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6)
        initListener()
        registerActivityResult()
    }

    private fun registerActivityResult() {
        mActivityResultDevicesSelect =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Stores the returned ids and flag before calling upMember(), because
                    // upMember() reads these fields rather than the result intent.
                    result.data?.let {
                        val selectDevices = it.getStringExtra("selectDevices").toString()
                        deviceIds = selectDevices
                        deviceIdsAll = it.getBooleanExtra("isselectDevices", false)

                        if(deviceIdsAll){
                            mBinding.tvFamilyVisiblePermission.text = "全部"
                        }else{
                            // Counts only non-blank ids. For example, "3, 7, " becomes ["3", "7"]
                            // and the row shows 2 devices.
                            val ids = selectDevices.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                            mBinding.tvFamilyVisiblePermission.text="${ids.size}个设备"
                        }

                        // The selection is saved as soon as it returns, with no separate confirm
                        // step.
                        upMember()



                    }
                }
            }
    }

    override fun initData() {
        groupId = intent.getStringExtra("groupId").toString()
        memberRole = intent.getStringExtra("memberRole").toString()
        // Parse the member passed as JSON; on failure the stack trace is printed and null is used
        memberBean = intent?.getStringExtra("selectMember")?.let { json ->
            runCatching {
                gson(true).fromJson<HomeMembers>(json, object : TypeToken<HomeMembers>() {}.type)
            }.onFailure { it.printStackTrace() }.getOrNull()
        }
        mBinding.tvFamilyMemberName.text = memberBean?.accountNickName
        mBinding.tvFamilyRemarksName.text = memberBean?.nickName
        role = memberBean?.role.toString()
        deviceIdsAll = memberBean?.deviceIdsAll == true
        // Holds the comma-separated device ids sent back by upMember(). If the member has no
        // device list, this is empty.
        deviceIds = memberBean?.deviceIds ?: ""
        // Role "0" and "1" each get their own label. Any other value, including a member that
        // failed to parse, gets the last label.
        if ("0" == memberBean?.role) {
            mBinding.tvFamilyMemberPermissions.text = "创建者"
        } else if ("1" == memberBean?.role) {
            mBinding.tvFamilyMemberPermissions.text = "管理员"
        }else{
            mBinding.tvFamilyMemberPermissions.text = "访客"
        }

        // The label is chosen in priority order: the all-devices flag first, then the number of
        // comma-separated ids (for example, "3,7" shows 2), else zero.
        if(memberBean?.deviceIdsAll == true){
            mBinding.tvFamilyVisiblePermission.text = "全部"
        }else if(!memberBean?.deviceIds.isNullOrEmpty()){
            val ids = memberBean?.deviceIds?.split(",")?.map { it.trim() }
            mBinding.tvFamilyVisiblePermission.text="${ids?.size}个设备"
        }else{
            mBinding.tvFamilyVisiblePermission.text="0个设备"
        }
        // The three editable rows share one rule: only a viewer with role "0" may edit, and never
        // a member whose role is "0". The click handlers repeat the same check and show a toast
        // when it fails.
        if(memberRole=="0" && memberBean?.role!="0"){
            mBinding.ivFamilyRemarksNameNext.visible()
            mBinding.clFamilyItemRemarksName.isEnabled=true
        }else{
            mBinding.ivFamilyRemarksNameNext.gone()
            mBinding.clFamilyItemRemarksName.isEnabled=false
        }
        if(memberRole=="0" && memberBean?.role!="0"){
            mBinding.ivFamilyMemberPermissionsNext.visible()
            mBinding.clFamilyItemMemberPermissions.isEnabled=true
        }else{
            mBinding.ivFamilyMemberPermissionsNext.gone()
            mBinding.clFamilyItemMemberPermissions.isEnabled=false
        }
        if(memberRole=="0" && memberBean?.role!="0"){
            mBinding.ivRoomManagementNext.visible()
            mBinding.clFamilyItemVisiblePermission.isEnabled=true
        }else{
            mBinding.ivRoomManagementNext.gone()
            mBinding.clFamilyItemVisiblePermission.isEnabled=false
        }

        if(memberBean?.isOwner==true){
            mBinding.tvItemRemoveMember.visibility=View.GONE
        }else{
            mBinding.tvItemRemoveMember.visibility=View.VISIBLE
        }


        val phone = UserManager.userPhone

        // A viewer with role "1" cannot remove another "1", and a viewer with role "2" cannot
        // remove anyone. Otherwise the button shows unless the member's role is "0" or the
        // member's phone equals the signed-in user's. For example, viewer "0" with member "2" and
        // a different phone gives a visible button.
        if (memberRole=="1"&&memberBean?.role=="1") {
            mBinding.tvItemRemoveMember.visibility=View.GONE
        } else if (memberRole=="2") {
            mBinding.tvItemRemoveMember.visibility=View.GONE
        } else {
            if(memberBean?.role!="0"){
                if(memberBean?.phone!=phone){
                    mBinding.tvItemRemoveMember.visibility=View.VISIBLE
                }else{
                    mBinding.tvItemRemoveMember.visibility=View.GONE
                }
            }else{
                mBinding.tvItemRemoveMember.visibility=View.GONE
            }

        }
        // Every edit request showed the loading indicator in upMember(), so it is dismissed on
        // each result. Only a non-null result posts "edit" on the shared bus key.
        mViewModel.editMemberLiveData.observe(this){
            dismissLoading()
            if(it!=null){
                LiveDataBus.get()
                    .with("key_livedata_bus_room_management_member")
                    .postValue("edit")
            }
        }
        // A non-null delete result posts "delete" on the same bus key and then closes this screen.
        mViewModel.deleteMemberLiveData.observe(this){
            dismissLoading()
            if(it!=null){
                LiveDataBus.get()
                    .with("key_livedata_bus_room_management_member")
                    .postValue("delete")
                finish()
            }
        }
    }

    private fun initListener() {
        mBinding.clFamilyItemRemarksName.onClick {
            if(memberRole=="0"){
                if(memberBean?.role!="0"){
                    EditMemberNameDialog.Builder(this)
                        .setOnMembernameCall {
                            // The new remark name is written into the TextView first, because
                            // upMember() reads nickName from that view rather than from
                            // memberBean.
                            mBinding.tvFamilyRemarksName.text = it
                            upMember()
                        }
                        .setData(mBinding.tvFamilyRemarksName.text.toString())
                        .show()
                    return@onClick
                }
            }
            Toaster.show("当前权限不能修改成员名称！")
        }
        mBinding.clFamilyItemMemberPermissions.onClick {
            if(memberRole=="0"){
                if(memberBean?.role!="0"){
                    MemberPermissionsDialog.Builder(this,role)
                        .setOnMemberPermissionsCall {
                            // The label changes only for "1" and "2". Any other returned value is
                            // still stored and sent, while the previous label stays.
                            role=it
                            if (role == "1") {
                                mBinding.tvFamilyMemberPermissions.text = "管理员"
                            } else if (role == "2") {
                                mBinding.tvFamilyMemberPermissions.text = "访客"
                            }

                            upMember()
                        }
                        .show()
                    return@onClick
                }
            }
            Toaster.show("当前权限不能修改成员权限！")
        }
        mBinding.clFamilyItemVisiblePermission.onClick {
            if(memberRole=="0"){
                if(memberBean?.role!="0"){
                    // Passes the current scope so the selection screen starts from it. The result
                    // arrives in the launcher set up in registerActivityResult().
                    SetUpVisibleDevicesActivity.start(
                        this, groupId, deviceIds,deviceIdsAll,
                        mActivityResultDevicesSelect
                    )
                    return@onClick
                }
            }
            Toaster.show("当前权限不能修改可见权限！")
        }
        mBinding.tvItemRemoveMember.onClick {
            HintContentDialog.Builder(this)
                .setContent("确定移除成员\"${memberBean?.nickName}\"?")
                .setLeftBtn("取消")
                .setRightBtn("确认")
                .setonCancelListener {
                    it?.dismiss()
                }
                .setonConfirmListener {
                    // Loading is shown before the request and dismissed by the
                    // deleteMemberLiveData observer.
                    showLoading()
                    memberBean?.id?.let { it1 -> mViewModel.deleteMember(it1) }
                    it?.dismiss()
                }
                .show()
        }
    }

    /**
     * Sends the full editable state (id, trimmed remark name, role, device flag and ids) on every
     * change, so a single edit also resends the unchanged fields. Callers must update the fields
     * or the name view before calling.
     */
    fun upMember() {
        val map = mutableMapOf<String, Any>()
        map["id"] = memberBean?.id.toString()
        map["nickName"] = mBinding.tvFamilyRemarksName.text.trim().toString()
        map["role"] = role
        map["deviceIdsAll"] = deviceIdsAll
        map["deviceIds"] = deviceIds
        showLoading()
        mViewModel.editMember(map)
    }
}

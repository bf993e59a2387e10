/*
 * Builds a group invitation as a QR code, or as a direct invite to a typed phone number. Both
 * paths send the same shared state: groupId, selectRole, deviceIdsAll and deviceIds. initData
 * loads the group's devices, and that first result triggers the first QR request. After that, any
 * change of role or visible devices, and the refresh button, call getqrcode again. The view model
 * answers through LiveData observers, and the QR payload is drawn to a bitmap on a background
 * thread before it is shown.
 */
package com.jaltelio.family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.toJson
import com.jaltelio.base.ext.textChangeFlow
import com.jaltelio.base.ext.visible
import com.jaltelio.base.toast.Toaster
import com.jaltelio.base.utils.DisplayUtil
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.common.model.Devices
import com.jaltelio.common.utils.MobileUtils
import com.jaltelio.family.databinding.ActivityInviteFamilyBinding
import com.jaltelio.family.dialog.MemberPermissionsDialog
import com.jaltelio.family.viewmodel.FamilyViewModel
import com.jaltelio.zxing.util.CodeUtils
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class InviteFamilyActivity :
    BaseMvvmActivity<ActivityInviteFamilyBinding, FamilyViewModel>() {
    /**
     * A single thread runs QR bitmap jobs one at a time, in the order they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Starts at "2", which the role dialog labels as a visitor; "1" is labelled admin.
     */
    var selectRole: String = "2"
    private var groupId: String = ""
    private var memberRole: String = ""
    /**
     * True means every device is visible, and deviceIds then holds all loaded ids joined by
     * commas.
     */
    private var deviceIdsAll: Boolean = true
    private var allDevices: MutableList<Devices> = mutableListOf()
    private var deviceIds: String = ""

    private lateinit var mActivityResultDevicesSelect: ActivityResultLauncher<Intent>

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6)
        window.navigationBarColor = getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6)
        initListener()
        registerActivityResult()

    }

    /**
     * The result handler copies the device selection back into the shared fields and reissues the
     * QR request, so the code always reflects the latest choice.
     */
    private fun registerActivityResult() {
        mActivityResultDevicesSelect = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == RESULT_OK) {
                it.data?.let { result ->
                    deviceIds = result.getStringExtra("selectDevices").toString()
                    deviceIdsAll = result.getBooleanExtra("isselectDevices",false)
                    if (deviceIdsAll) {
                        mBinding.tvFamilyVisibleDevice.text = "全部"
                    } else {
                        mBinding.tvFamilyVisibleDevice.text = "部分"
                        // Counts comma-separated ids, so "a, b,c" splits into 3 and shows "3个设备".
                        // The "部分" text set just above is replaced here.
                        if(deviceIds.isNotEmpty()){
                            val ids = deviceIds.split(",").map { it.trim() }
                            mBinding.tvFamilyVisibleDevice.text = "${ids.size}个设备"
                        } else {
                            mBinding.tvFamilyVisibleDevice.text = "0个设备"
                        }
                    }
                    getqrcode()
                }
            }
        }
    }

    override fun initData() {
        // A missing extra becomes "null". That is not "0", so the admin-only rows stay hidden.
        groupId = intent.getStringExtra("groupId").toString()
        memberRole = intent.getStringExtra("memberRole").toString()
        if (memberRole != "0") {
            mBinding.clFamilyItemMemberPermissions.gone()
            mBinding.clFamilyItemVisibleDevice.gone()
        } else {
            mBinding.clFamilyItemMemberPermissions.visible()
            mBinding.clFamilyItemVisibleDevice.visible()
        }

        mViewModel.devices(groupId)
        mViewModel.devicesLiveData.observe(this) { devices ->
            devices?.let {
                // Each emission appends to allDevices and keeps earlier entries, so ids from an
                // earlier emission appear again in the joined list.
                allDevices.addAll(it)
                val builder = StringBuilder()
                allDevices.forEach {
                    if (builder.isNotEmpty()) {
                        builder.append(",")
                    }
                    builder.append(it.deviceId)
                }
                // For example, devices d1 and d2 give "d1,d2", sent with deviceIdsAll = true.
                deviceIds = builder.toString()
                mBinding.tvFamilyVisibleDevice.text = "全部"
                deviceIdsAll = true
                getqrcode()
            }
        }

        mViewModel.qrCodeLiveData.observe(this, Observer {
            dismissLoading()
            // The loading indicator is dismissed even when the result is null; only a non-null
            // result is serialized to JSON and encoded.
            it?.let {
                createQRCode(it.toJson())
            }
        })

        mViewModel.invitePhoneLiveData.observe(this) {
            dismissLoading()
            // Only a non-null result counts as success, closing the screen after the toast.
            if (it != null) {
                Toaster.show("邀请成功！")
                finish()
            }
        }
    }

    /**
     * Shows loading, which the qrCodeLiveData observer dismisses. The same four fields also go
     * into the phone invite, so the two invites carry matching permissions.
     */
    fun getqrcode() {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["groupId"] = groupId
        params["role"] = selectRole
        params["deviceIdsAll"] = deviceIdsAll
        params["deviceIds"] = deviceIds

        showLoading()
        mViewModel.createQrcode(params)
    }


    private fun initListener() {
        mBinding.clFamilyItemMemberPermissions.onClick {
            if (memberRole != "0") {
                Toaster.show("当前权限不能设置成员权限！")
                return@onClick
            }
            // The dialog opens with the current role preselected, and its callback stores the new
            // role before regenerating the QR code.
            MemberPermissionsDialog.Builder(this, selectRole)
                .setOnMemberPermissionsCall { role ->
                    selectRole = role
                    // Roles other than "1" or "2" leave the label unchanged but are still stored
                    // and sent.
                    if (role == "1") {
                        mBinding.tvFamilyMemberPermissions.text = "管理员"
                    } else if (role == "2") {
                        mBinding.tvFamilyMemberPermissions.text = "访客"
                    }
                    getqrcode()
                }
                .show()
        }
        mBinding.clFamilyItemVisibleDevice.onClick {
            if (memberRole != "0") {
                Toaster.show("当前权限不能设置成员权限！")
                return@onClick
            }
            // Passes the current selection so the next screen can preselect it. Its result comes
            // back through the launcher registered in registerActivityResult.
            SetUpVisibleDevicesActivity.start(
                this,
                groupId,
                deviceIds,
                deviceIdsAll,
                mActivityResultDevicesSelect
            )
        }

        mBinding.tvItemInviteFamilyRefresh.onClick {
            getqrcode()
        }

        mBinding.tvItemInviteFamilyInvite.onClick {
            // Trimmed before validation, so input made only of spaces is rejected as empty.
            var phone = mBinding.etNewPhone.text?.trim().toString()
            if (phone.isEmpty()) {
                Toaster.show("请输入新手机号")
                return@onClick
            }
            if (!MobileUtils.isMobile(phone)) {
                Toaster.show("请输入正确的手机号码")
                return@onClick
            }
            val params: MutableMap<String, Any> = mutableMapOf()
            params["phone"] = phone
            params["groupId"] = groupId
            params["role"] = selectRole
            params["deviceIdsAll"] = deviceIdsAll
            params["deviceIds"] = deviceIds

            showLoading()
            mViewModel.invitePhone(params)
        }
        setEditTextChange(mBinding.etNewPhone)
    }

    private fun createQRCode(content: String) {
        // Bitmap generation runs off the main thread. The result is posted back with runOnUiThread
        // because views may only be changed on the UI thread.
        executor.execute {
            val qrCode = CodeUtils.createQRCode(content, DisplayUtil.dpToPx(158))
            runOnUiThread {
                mBinding.ivQrCode.setImageBitmap(qrCode)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        executor.shutdown()
    }

    companion object {
        /**
         * The extra keys here must match the ones initData reads.
         */
        fun start(context: Context, groupId: String, memberRole: String) {
            val intent = Intent(context, InviteFamilyActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("memberRole", memberRole)
            context.startActivity(intent)
        }
    }

    @OptIn(FlowPreview::class)
    private fun setEditTextChange(editText: EditText) {
        // flowOn applies only to the stages above it, so updateState runs in lifecycleScope's
        // context and can touch views; collection stops when the lifecycle ends.
        editText.textChangeFlow()
            .debounce(300) //使用 debounce 去抖动
            .flowOn(Dispatchers.IO)  //数据流在协程的 IO 调度器
            .onEach { updateState() }
            .launchIn(lifecycleScope)
    }

    private fun updateState() {
        val phone = mBinding.etNewPhone.text.toString()
        // The invite button is enabled only at exactly 11 characters, for example 11 digits; full
        // validation still happens on click.
        val enableButton = phone.isNotEmpty() && phone.length == 11
        mBinding.tvItemInviteFamilyInvite.isSelected = enableButton
        mBinding.tvItemInviteFamilyInvite.isEnabled = enableButton
    }
}

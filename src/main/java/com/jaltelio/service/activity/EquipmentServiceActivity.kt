/*
 * Shows the service page for one device, whose id arrives as an intent extra from start. initData
 * sends the details and consumable requests, then observes two LiveData streams: details fill the
 * icon and name and store the name and instructions URL, and consumables fill the list. The two
 * click targets either launch a WeChat mini program carrying the user's phone or open
 * ElectronicInstructionActivity with the stored name and URL. Until details arrive, deviceName and
 * instructionsUrl stay empty, so an early tap on the specification item passes empty strings.
 */
package com.jaltelio.service.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.helper.ArrowAppHelper
import com.jaltelio.base.toast.Toaster
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.common.R
import com.jaltelio.common.manager.UserManager
import com.jaltelio.glide.setUrl
import com.jaltelio.service.adapter.ServiceConsumableListAdapter
import com.jaltelio.service.databinding.ActivityEquipmentServiceBinding
import com.jaltelio.service.viewmodel.ServiceViewModel
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class EquipmentServiceActivity : BaseMvvmActivity<ActivityEquipmentServiceBinding, ServiceViewModel>() {

    companion object {
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, EquipmentServiceActivity::class.java)
            // The key "devicesid" must match the one read in initData, or the page loads with an
            // empty id.
            intent.putExtra("devicesid", deviceId)
            context.startActivity(intent)
        }
    }

    private lateinit var serviceConsumableListAdapter: ServiceConsumableListAdapter
    /**
     * Filled only by the details observer; the specification click reads it and instructionsUrl.
     */
    private var deviceId = ""
    private var deviceName = ""
    private var instructionsUrl = ""

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(R.color.color_F6F6F6)
        window.navigationBarColor = getColorFromResource(R.color.color_F6F6F6)
        initListener()
        serviceConsumableListAdapter = ServiceConsumableListAdapter()
        mBinding.rvConsumable.run {
            layoutManager = LinearLayoutManager(context)
            adapter = serviceConsumableListAdapter
        }
    }

    override fun initData() {
        deviceId = intent?.getStringExtra("devicesid") ?: ""
        // The loading indicator is dismissed only by the details observer, even when details come
        // back null; the consumable result never dismisses it.
        showLoading()
        // Both requests start before the observers are attached; LiveData hands its latest value
        // to a new observer, so a result that arrives first is still shown.
        mViewModel.deviceDetails(deviceId)
        mViewModel.serviceConsumable(deviceId)

        mViewModel.devicesDetailLiveData.observe(this) {
            dismissLoading()
            it ?: return@observe
            this.instructionsUrl = it.instructionsUrl ?: ""
            this@EquipmentServiceActivity.deviceName = it.deviceTagName ?: ""
            mBinding.ivDeviceIcon.setUrl(it.productImage)
            mBinding.tvDeviceName.text = it.deviceTagName
        }
        mViewModel.serviceConsumableLiveData.observe(this) {
            it ?: return@observe
            // The header is hidden for a null or empty list and is never shown again here; the
            // adapter still receives that value.
            if (it.content.isNullOrEmpty() || it.content?.size == 0) {
                mBinding.tvConsumable.gone()
            }
            serviceConsumableListAdapter.setData(it.content)
        }
    }

    private fun initListener() {
        mBinding.clItemImmediateRepair.onClick {
            val userPhone = UserManager.getUserPhone()
            // The mini program path carries the user's phone as externalAccount and a fixed
            // appActionCode of 2.
            openWx("mini_program_id_placeholder", "/pages/index/index?externalAccount=${userPhone}&appActionCode=2")
        }
        mBinding.clItemSpecification.onClick {
            // The test flag picks the test or production host for the PDF viewer page, and the
            // device's own instructionsUrl is passed alongside.
            val baseUrl = if (ArrowAppHelper.isTest()) {
                "https://uat-docs.example"
            } else {
                "https://docs.example"
            }
            ElectronicInstructionActivity.start(this, "$baseUrl/h5/app-plugin/pdf/index.html", deviceName, instructionsUrl)
        }
    }

    /**
     * 打开微信
     */
    private fun openWx(userName: String, path: String) {
        val wxApi = WXAPIFactory.createWXAPI(this, "wx_app_id_placeholder")
        // Without WeChat installed, no request is built and only a toast appears.
        if (wxApi.isWXAppInstalled) {
            val req = WXLaunchMiniProgram.Req()
            req.userName = userName // 小程序的APPid
            req.path = path //拉起的小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"，
            // The preview flag selects the preview build of the mini program; otherwise the
            // release build opens.
            req.miniprogramType = if (ArrowAppHelper.isAppletPreview()) {
                WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
            } else {
                WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            } // 正式版:0，测试版:1，体验版:2
            wxApi.sendReq(req)
        } else {
            Toaster.show("请先安装微信客户端")
        }
    }

}

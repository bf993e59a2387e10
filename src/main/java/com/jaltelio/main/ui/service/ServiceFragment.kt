/*
 * Runs a service screen that shows up to three of the user's devices in a three-column grid and
 * links its tiles to other screens, WeChat mini programs and the phone dialer. initView sets up
 * the list and the click handlers. initData asks MainViewModel for devices when a token exists,
 * and keeps the device panel in step with the login and logout events sent over LiveDataBus. Each
 * request shows a loading state, and the userDevicesLiveData observer ends it. Tiles that need the
 * user's identity check TokenManager first and start the login flow when no token exists.
 */
package com.jaltelio.main.ui.service

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.jaltelio.base.base.BaseMvvmFragment
import com.jaltelio.base.decoration.GridSpaceItemDecoration
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.visible
import com.jaltelio.base.helper.ArrowAppHelper
import com.jaltelio.base.toast.Toaster
import com.jaltelio.base.utils.DisplayUtil
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.common.manager.UserManager
import com.jaltelio.common.provider.LoginServiceProvider
import com.jaltelio.main.databinding.FragmentServiceBinding
import com.jaltelio.main.navigator.WrapContentGridLayoutManager
import com.jaltelio.main.ui.service.adapter.ServiceMyDeviceAdapter
import com.jaltelio.main.viewmodel.MainViewModel
import com.jaltelio.network.manager.TokenManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ServiceFragment : BaseMvvmFragment<FragmentServiceBinding, MainViewModel>() {

    /**
     * Assigned in initView; the userDevicesLiveData observer calls it, so it must be assigned
     * before any device result arrives.
     */
    private lateinit var serviceMyDeviceAdapter : ServiceMyDeviceAdapter

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initListener()
        // Refresh and load-more are off, so the layout only gives overscroll drag feedback and
        // never starts a load.
        mBinding?.refreshLayout?.setEnableRefresh(false)
        mBinding?.refreshLayout?.setEnableLoadMore(false)
        mBinding?.refreshLayout?.setEnableOverScrollDrag(true)

        val gridlayoutManager = WrapContentGridLayoutManager(activity,3)
        serviceMyDeviceAdapter = ServiceMyDeviceAdapter()
        mBinding?.rvMydeviceList?.apply {
            layoutManager = gridlayoutManager
            // The span count of 3 matches the grid layout manager, and the decoration is inserted
            // at index 0.
            addItemDecoration(GridSpaceItemDecoration(3,DisplayUtil.dpToPx(10)), 0)
            adapter = serviceMyDeviceAdapter
        }
        // Passes the tapped item's deviceId under the "devicesid" extra; if getItem returns null,
        // the extra is null.
        serviceMyDeviceAdapter.setOnItemClickListener { _, position ->
            val item = serviceMyDeviceAdapter.getItem(position)
            ARouter.getInstance().build("/service/activity/EquipmentServiceActivity")
                .withString("devicesid", item?.deviceId).navigation()
        }
    }

    override fun initData() {
        // Sets the starting state; the token-success observer below repeats the logged-in branch
        // when a login finishes later.
        if (TokenManager.isLogin()) {
            mBinding?.clServiceMydeviceLayout?.visible()
            showLoading()
            mViewModel.userDevices()
        } else {
            mBinding?.clServiceMydeviceLayout?.gone()
        }

        LiveDataBus.get().with("key_livedata_bus_token_succeed").observe(this) {
            mBinding?.clServiceMydeviceLayout?.visible()
            showLoading()
            mViewModel.userDevices()
        }

        // Logout only hides the panel; the adapter keeps its old items until the next result
        // arrives.
        LiveDataBus.get().with("key_livedata_bus_log_out").observe(this) {
            mBinding?.clServiceMydeviceLayout?.gone()
        }

        mViewModel.userDevicesLiveData.observe(this) {
            dismissLoading()
            // A null result empties the list. Otherwise, five devices give adapter positions 0 to
            // 2, and two devices give both.
            if (it == null) {
                serviceMyDeviceAdapter.clear()
            } else {
                // Only the first three devices are shown here
                val data = it.take(3).toMutableList()
                serviceMyDeviceAdapter.setData(data)
            }
        }
    }

    override fun onFragmentVisible(isVisibleToUser: Boolean) {
    }

    private fun initListener() {
        mBinding?.apply {
            tvItemDeviceAll.onClick {
                ARouter.getInstance().build("/service/activity/ServiceMyDeviceActivity").navigation()
            }

            tvItemProgressSquery.onClick {
                ARouter.getInstance().build("/service/activity/ServiceProgressQueryActivity").navigation()
            }

            // Install and maintain open the same mini program page with the phone number; only
            // appActionCode differs, 1 here and 2 below.
            ivItemInstall.onClick {
                if (TokenManager.isLogin()) {
                    val userPhone = UserManager.getUserPhone()
                    openWx("gh_000000000001", "/pages/index/index?externalAccount=${userPhone}&appActionCode=1")
                } else {
                    LoginServiceProvider.login(requireContext())
                }
            }

            ivItemMaintain.onClick {
                if (TokenManager.isLogin()) {
                    val userPhone = UserManager.getUserPhone()
                    openWx("gh_000000000001", "/pages/index/index?externalAccount=${userPhone}&appActionCode=2")
                } else {
                    LoginServiceProvider.login(requireContext())
                }
            }

            // Needs no login and sends no user data, so it always tries to open the page.
            ivItemParts.onClick {
                openWx("gh_000000000002", "/pages/index/index")
            }

            ivItemSpecification.onClick {
                ARouter.getInstance().build("/service/activity/SpecificationDeviceListActivity").navigation()
            }

            clItemOnlineCustomerService.onClick {
                if (TokenManager.isLogin()) {
                    val userInfo = UserManager.getUserInfo()
                    val id = userInfo?.id
                    val nickName = userInfo?.nickName
                    // Only the nickname is URL-encoded; the id goes in as it is. Chat here and
                    // rtc-chat in the video tile are the only difference.
                    openWx("gh_000000000003", "/pages/index/index?APPCODE=ARROW_IOT_APP&fromCode=3&chatType=chat&uid=${id}&name=${Uri.encode(nickName)}")
                } else {
                    LoginServiceProvider.login(requireContext())
                }
            }

            clItemVideoCustomerService.onClick {
                if (TokenManager.isLogin()) {
                    val userInfo = UserManager.getUserInfo()
                    val id = userInfo?.id
                    val nickName = userInfo?.nickName
                    openWx("gh_000000000003", "/pages/index/index?APPCODE=ARROW_IOT_APP&fromCode=3&chatType=rtc-chat&uid=${id}&name=${Uri.encode(nickName)}")
                } else {
                    LoginServiceProvider.login(requireContext())
                }
            }

            clItemCustomerServiceHotline.onClick {
                callPhoneNumber("000000000")
            }
        }
    }

    private fun callPhoneNumber(phoneNumber: String) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
    }

    private fun openWx(userName: String, path: String) {
        ArrowAppHelper.isAppletPreview()
        //通过appId创建IWXAPI对象
        val iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID") //appid, 应用ID
        // Without WeChat installed, no request is sent; the user only sees a toast.
        if (iwxapi.isWXAppInstalled) {
            val req = WXLaunchMiniProgram.Req()
            req.userName = userName
            req.path = path
            // Preview builds of the mini program open when ArrowAppHelper reports preview mode;
            // otherwise the release build opens.
            req.miniprogramType =
                if (ArrowAppHelper.isAppletPreview()) WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
                else WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE //小程序版本类型
            iwxapi.sendReq(req) //调用api接口，发送数据到微信
        } else {
            Toaster.show("请先安装微信客户端")
        }
    }
}

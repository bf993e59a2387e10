/*
 * Hosts the bottom-navigation screen and runs a device multi-select mode, keep-alive pings,
 * push-ID upload and version updates. initView sets up navigation through a custom navigator, the
 * shared view models and a screen-on receiver. initData then requests the app version and, when
 * logged in, starts the ping timer, the push-ID upload and the user fetch, and subscribes to
 * several LiveDataBus keys. Select mode starts when a device-id list arrives on the select key. It
 * is tracked by isShowDevice and mSelectDevices, and it ends through endSelectDevices, which posts
 * an action code on the edit key. The screen-on receiver and the timer both end in
 * mViewModel.ping, and only when logged in and online.
 */
package com.jaltelio.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.core.content.FileProvider
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONArray
import com.annwa.main.viewmodel.SharedFamilysViewModel
import com.annwa.main.viewmodel.SharedSelectFamilyViewModel
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.KeepTime
import com.jaltelio.base.ext.Timepiece
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.helper.ArrowAppHelper
import com.jaltelio.base.log.LogUtil
import com.jaltelio.base.manager.AppManager
import com.jaltelio.base.toast.Toaster
import com.jaltelio.base.utils.AppExit
import com.jaltelio.base.utils.AppVersionUtils
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.NetworkUtil
import com.jaltelio.base.utils.StatusBarSettingHelper
import com.jaltelio.common.appupdate.manager.DownloadManager
import com.jaltelio.common.appupdate.util.ApkUtil
import com.jaltelio.common.dialog.AppVersionUpdateDialog
import com.jaltelio.common.dialog.MessagePlushDialog
import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.common.provider.LoginServiceProvider
import com.jaltelio.main.databinding.ActivityMainBinding
import com.jaltelio.main.dialog.DeleteDeviceDialog
import com.jaltelio.main.navigator.SumFragmentNavigator
import com.jaltelio.main.viewmodel.MainViewModel
import com.jaltelio.main.viewmodel.SharedDevicesViewModel
import com.jaltelio.network.manager.TokenManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

class MainActivity : BaseMvvmActivity<ActivityMainBinding, MainViewModel>() {
    /**
     * Ids of the selected devices, replaced wholesale whenever the select or select-clear key
     * posts; every bottom action except cancel refuses to run while it is empty.
     */
    private val mSelectDevices = mutableListOf<String>()
    private lateinit var sharedViewModel: SharedDevicesViewModel
    private lateinit var sharedFamilysViewModel: SharedFamilysViewModel
    private lateinit var sharedSelectFamilyViewModel: SharedSelectFamilyViewModel

    /**
     * True while the select bar replaces the navigation bar; onBackPressed checks it to leave
     * select mode instead of exiting.
     */
    private var isShowDevice: Boolean = false

    private lateinit var navController: NavController

    /***********************************保活机制***************************************/
    private var mScreenBroadcastReceiver: ScreenBroadcastReceiver? = null
    /**
     * Scope that runs the registration-ID Timepiece loop; getRegistrationID replaces it on each
     * call, and it is cancelled after the upload or in onDestroy.
     */
    private var scope: CoroutineScope? = null

    /***********************************检测更新***************************************/
    private var manager: DownloadManager? = null
    /**
     * Listeners are attached first, and the navigation, status bar, view models and receiver are
     * set up after them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //先初始化一些点击事件
        initListener()

        val navView: BottomNavigationView = mBinding.navView
        // Clearing the tint list keeps the menu icons' own colours instead of a single tint.
        navView.itemIconTintList = null

        navController = findNavController(R.id.nav_host_fragment_activity_main)

        val fragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
                    as NavHostFragment
        val navigator = SumFragmentNavigator(
            this,
            fragment.childFragmentManager,
            fragment.id
        ) //第三个参数是存放fragment的控件的id
        // The navigator is added before setGraph so the graph can resolve any destination of that
        // navigator's type when it is inflated; the reverse order would fail at inflation.
        navController.navigatorProvider.addNavigator(navigator)
        navController.setGraph(R.xml.mobile_navigation)
        navView.setupWithNavController(navController)

        StatusBarSettingHelper.setStatusBarTranslucent(this)
        StatusBarSettingHelper.statusBarLightMode(
            this,
            true
        )//状态栏字体颜色深色，false就是浅色

        // Scoping these to the activity gives every fragment that asks for activity-scoped models
        // the same instances.
        sharedViewModel = ViewModelProvider(this)[SharedDevicesViewModel::class.java]
        sharedFamilysViewModel = ViewModelProvider(this)[SharedFamilysViewModel::class.java]
        sharedSelectFamilyViewModel =
            ViewModelProvider(this)[SharedSelectFamilyViewModel::class.java]

        // This is the same external-cache path that startUpdate downloads to and the update dialog
        // checks, so a leftover apk from an earlier update is removed at start.
        ApkUtil.deleteOldApk(this, getExternalCacheDir()?.path + "/arrow.apk") //删除旧的apk安装语
        // Child 0 of the BottomNavigationView is its menu view, which holds the item views looked
        // up below.
        val menuView = mBinding.navView.getChildAt(0)
        //禁用底部导航栏长按Toast
        menuView.findViewById<View>(R.id.navi_home).setOnLongClickListener { true }//禁用
        menuView.findViewById<View>(R.id.navi_system).setOnLongClickListener { true }//禁用
        menuView.findViewById<View>(R.id.navi_mine).setOnLongClickListener { true }//禁用

        /***********************************保活机制***************************************/
        mScreenBroadcastReceiver = ScreenBroadcastReceiver()
        // Only ACTION_SCREEN_ON is received. The receiver is registered here and unregistered in
        // onDestroy.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        registerReceiver(mScreenBroadcastReceiver, filter)
    }

    override fun initData() {
        // The version check runs whether or not the user is logged in; the other three requests
        // need a token.
        getAppVersion()
        // The same three calls run again when the token_succeed key fires, which covers a login
        // that happens after start.
        if (TokenManager.isLogin()) {
            startTime()
            getRegistrationID()
            getUsers()
        }
        // Shows the one-key login message, then reports success back to the provider.
        LoginServiceProvider.oneKeyLoginLiveData.observe(this@MainActivity) {
            Toaster.show(it)
            LoginServiceProvider.oneLoginSucceed()
        }
        // This key is posted by ScreenBroadcastReceiver, so turning the screen on sends a ping
        // when logged in and connected.
        LiveDataBus.get().with("key_livedata_bus_screenClick").observe(this@MainActivity) {
            LogUtil.i("来了来了。。。。。。。。。。。。。。。。。。。")
            if (!TokenManager.isLogin() || !NetworkUtil.isConnected(ArrowAppHelper.getApplication())) {
                return@observe
            }
            mViewModel.ping()
        }

        LiveDataBus.get().with("key_livedata_bus_token_succeed").observe(this) {
            startTime()
            getRegistrationID()
            getUsers()
        }
        LiveDataBus.get().with("key_livedata_bus_log_out").observe(this) {
            if (it == null || it == "bean") {
                return@observe
            }
        }

        // Enters select mode. For example, the text ["a","b"] parses to 2 ids, the label reads
        // 已选择2个, and rename is hidden because it applies to one device only. An empty array shows
        // 0 and leaves rename visible.
        LiveDataBus.get().with("key_livedata_bus_select_devices").observe(this@MainActivity) {
            isShowDevice = true
            mSelectDevices.clear()
            var ids = JSONArray.parseArray(it.toString(), String::class.java)
            mSelectDevices.addAll(ids)
            mBinding.navView.visibility = View.GONE
            mBinding.clMainSelectDevice.visibility = View.VISIBLE
            mBinding.llMainBottomLayout.visibility = View.VISIBLE
            mBinding.tvMainSelectDeviceNumber.text = "已选择${ids.size}个"
            if (ids.size > 1) {
                mBinding.llItemMainRename.visibility = View.GONE
            } else {
                mBinding.llItemMainRename.visibility = View.VISIBLE
            }
        }
        // Restores the navigation bar after a rename finishes, leaving select mode without posting
        // an action code.
        LiveDataBus.get().with("key_livedata_bus_edit_rename_devices").observe(this@MainActivity) {
            mBinding.navView.visibility = View.VISIBLE
            mBinding.clMainSelectDevice.visibility = View.GONE
            mBinding.llMainBottomLayout.visibility = View.GONE
            isShowDevice = false
        }

        // Refreshes only the selection and its count; visibility and isShowDevice stay as they
        // are.
        LiveDataBus.get().with("key_livedata_bus_select_devices_clear").observe(this@MainActivity) {
            mSelectDevices.clear()
            var ids = JSONArray.parseArray(it.toString(), String::class.java)
            mSelectDevices.addAll(ids)
            mBinding.tvMainSelectDeviceNumber.text = "已选择${ids.size}个"
        }

        // Only a non-null version whose forceFlag is not false continues, and the dialog appears
        // only when the comparison returns -1.
        mViewModel.appVersionLiveData.observe(this) { appVersion ->
            if (appVersion == null) return@observe
            if (appVersion.forceFlag == false) return@observe
            val versionCompare = AppVersionUtils.compareVersionNumbers(
                AppManager.getAppVersionName(this),
                "${appVersion.version}"
            )
            if (versionCompare == -1) {
                AppVersionUpdateDialog.Builder(this, appVersion.forceFlag) {
                    // A callback value of "2" is treated as the decline path: a forced update
                    // closes the activity, and any other update just dismisses.
                    if (it == "2") {
                        if (appVersion.forceFlag == true) {
                            finish()
                            return@Builder
                        }
                        return@Builder
                    }
                    val apkFile = File(getExternalCacheDir()?.path + "/arrow.apk")
                    // An apk already downloaded to the cache is installed through a FileProvider
                    // URI. Its authority is packageName + ".fileProvider", which has to match the
                    // provider declared for the app.
                    if (apkFile.exists()) {
                        val apkFileUri = FileProvider.getUriForFile(
                            this,
                            applicationContext.packageName + ".fileProvider",
                            apkFile
                        )
                        ApkUtil.installAPK(this, apkFileUri, apkFile)
                    } else {
                        // A null url leaves nothing to download, so the dialog action does
                        // nothing.
                        appVersion.url?.let { url -> startUpdate(url) }
                    }
                }.setContent(appVersion.description).create().show()
            }
        }
        mViewModel.userLiveData.observe(this) {
            if (it == null) return@observe
            // An account with a pending logout application is sent to the cancel-account waiting
            // screen.
            if (it.isLogOutApply == true) {
                ARouter.getInstance().build("/mine/activity/CancelAccountWaitActivity")
                    .navigation()
            }
        }
    }

    private fun getUsers() {
        mViewModel.getUsers()
    }

    private fun getAppVersion() {
        mViewModel.getAppVersion()
    }

    /**
     * 保活请求
     */
    fun startTime() {
        // The timer runs in lifecycleScope, so it stops when the activity is destroyed; each tick
        // pings only when logged in and online.
        KeepTime(lifecycleScope) {
            LogUtil.i("一分钟了，调用一次保活请求")
            if (!TokenManager.isLogin() || !NetworkUtil.isConnected(ArrowAppHelper.getApplication())) {
                return@KeepTime
            }
            mViewModel.ping()
        }

    }

    /**
     * 极光推送获取id
     */
    fun getRegistrationID() {
        // The previous scope is cancelled first so repeated calls never leave two loops running.
        scope?.cancel()
        scope = CoroutineScope(Dispatchers.Default)
        // While the user is logged out or the ID is empty, the block returns without cancelling
        // its scope. Once both conditions hold, the scope is cancelled and the ID is uploaded.
        Timepiece(scope!!) {
            val registrationID = JPushInterface.getRegistrationID(ArrowAppHelper.getApplication())
            LogUtil.i("极光id--------  ${JPushInterface.getRegistrationID(ArrowAppHelper.getApplication())}")
            if (!TokenManager.isLogin()) {
                return@Timepiece
            }
            if (registrationID.isNullOrEmpty()) {
                return@Timepiece
            }
            scope?.cancel()
            // The payload sends the registration ID as token along with the fixed type codes "0"
            // and "1".
            val data = mutableMapOf<String, String>().apply {
                put("token", registrationID)
                put("deviceType", "0")
                put("tokenType", "1")
            }
            mViewModel.jpushToken(data)
        }
    }

    /**
     * Releases the registration loop, any running download and the screen receiver registered in
     * initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope?.cancel()
        manager?.cancel()
        unregisterReceiver(mScreenBroadcastReceiver)
    }

    /**
     * A nested class rather than an inner one, so it holds no activity reference; it only forwards
     * screen-on events over the bus.
     */
    class ScreenBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { //收到广播执行操作
            if (intent.action == Intent.ACTION_SCREEN_ON) {
                LiveDataBus.get().with("key_livedata_bus_screenClick").postValue("scuess")
                LogUtil.i("点点点点。。。。。。。。。。。。。。。。")
            }
        }
    }


    private fun initListener() {
        mBinding.clMainSelectDevice.onClick { }
        //取消绑定
        mBinding.ivItemMainCheck.onClick {
            // Codes posted on the edit key: "0" back, "1" cancel, "2" rename, "3" move, "4" pin,
            // "5" delete.
            endSelectDevices("1")
        }

        //重命名
        mBinding.llItemMainRename.onClick {
            if (mSelectDevices.size == 0) {
                Toaster.show("请选择设备")
                return@onClick
            }
            // Role "2" blocks rename, move and delete, but not pinning.
            if (FamilyManager.getFamilyRole() == "2") {
                Toaster.show("当前权限不能修改设备名称")
                return@onClick
            }
            // Rename posts "2" without endSelectDevices, so the select bar stays up until the
            // rename-done key restores navigation.
            LiveDataBus.get().with("key_livedata_bus_edit_select_devices").postValue("2")
        }
        //移动设备
        mBinding.llItemMainMobileDevice.onClick {
            if (mSelectDevices.size == 0) {
                Toaster.show("请选择设备")
                return@onClick
            }
            if (FamilyManager.getFamilyRole() == "2") {
                Toaster.show("当前权限不能移动设备")
                return@onClick
            }
            endSelectDevices("3")
        }
        //置顶
        mBinding.llItemMainTop.onClick {
            if (mSelectDevices.size == 0) {
                Toaster.show("请选择设备")
                return@onClick
            }
            endSelectDevices("4")
        }
        //删除设备
        mBinding.llItemMainDeleteDevice.onClick {
            if (mSelectDevices.size == 0) {
                Toaster.show("请选择设备")
                return@onClick
            }
            if (FamilyManager.getFamilyRole() == "2") {
                Toaster.show("当前权限不能删除设备")
                return@onClick
            }
            // The dialog receives the selected count as text; only its confirm callback ends
            // select mode with "5".
            DeleteDeviceDialog.Builder(
                this@MainActivity,
                mSelectDevices.size.toString(),
            ) {
                endSelectDevices("5")
            }.show()
        }

    }

    /**
     * Restores the navigation bar, hides the select bars, then tells listeners which action ended
     * select mode.
     */
    fun endSelectDevices(type: String) {
        mBinding.navView.visibility = View.VISIBLE
        mBinding.clMainSelectDevice.visibility = View.GONE
        mBinding.llMainBottomLayout.visibility = View.GONE
        LiveDataBus.get().with("key_livedata_bus_edit_select_devices")
            .postValue(type)
        isShowDevice = false
    }


    /**
     * Shows a fixed fault message, and both of its buttons only dismiss the dialog.
     */
    private fun showPlushHintDialog() {
        MessagePlushDialog.Builder(this)
            .setTitle("设备故障")
            .setMessage("智能马桶温度传感器异常，故障代码E5")
            .setConfirm("立即报修")
            .setCancel("我知道了")
            .setonCancelListener { dialog -> dialog?.dismiss() }
            .setonConfirmListener { dialog -> dialog?.dismiss() }
            .create().show()
    }

    //路由跳转后处理
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // The index extra defaults to 0 and is only logged here.
            val index = it.getIntExtra("index", 0)
            LogUtil.e("onNewIntent:index:$index", tag = "arrow")
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // In select mode, back cancels the selection with code "0" instead of leaving the app.
        if (isShowDevice) {
            endSelectDevices("0")
            isShowDevice = false
            return
        }
        AppExit.onBackPressed(this)
    }

    /**
     * @ 开始下载
     */
    fun startUpdate(url: String) {
        // The apk name matches the cache path that the update dialog checks and initView deletes.
        // The manager is kept so onDestroy can cancel the download.
        val builder: DownloadManager.Builder = DownloadManager.Builder(this)
        builder.apkUrl(url)
            .apkName("arrow.apk")
            .smallIcon(com.jaltelio.common.R.mipmap.ic_app_launcher)
            .build().also {
                manager = it
                it.download()
            }
    }

    companion object {
        /**
         * Puts the index extra that onNewIntent reads when the activity is brought back.
         */
        fun start(context: Context, index: Int = 0) {
            val starter = Intent(context, MainActivity::class.java)
            starter.putExtra("index", index)
            context.startActivity(starter)
        }
    }
}

/*
 * Runs a Bluetooth provisioning screen that sends Wi-Fi credentials to a device through the shared
 * BleLinker, then binds the device to the current family. It shows three stages (Bluetooth
 * connect, networking, binding), each with a spinning icon, plus a simulated progress bar.
 * BleLinker results arrive as BleData events on EventBus, and onMessageEvent moves the screen from
 * stage to stage by restarting progressTimer. From the 80 stage, or on the old path, the timer's
 * ticks poll recentNetwork until recentNetworkLiveData reports true, which triggers
 * logicBindDevice and then DeviceSuccessActivity. countDownJob, initPercent, isBind, deviceName
 * and sn are shared by the event handler, the timer and the LiveData observers.
 */
package com.jaltelio.bluetooth

import android.animation.ObjectAnimator
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.countDownCoroutines
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.visible
import com.jaltelio.base.log.LogUtil
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.bluetooth.blue.ble.BleLinker
import com.jaltelio.bluetooth.databinding.ActivityDeviceCommunicationBinding
import com.jaltelio.bluetooth.viewmodel.BleViewModel
import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.common.model.BleData
import com.jaltelio.common.model.LogicBindDevice

import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceCommunicationActivity : BaseMvvmActivity<ActivityDeviceCommunicationBinding, BleViewModel>() {

    /**
     * Stays null when the extra is missing, and initData then starts nothing.
     */
    private var bluetoothDevice: BluetoothDevice? = null
    private var bssid: String = ""
    private var blueName: String = ""
    private var wifiName: String = ""
    private var wifiPassword: String = ""
    /**
     * Holds only the latest countdown: progressTimer cancels the previous one before starting, and
     * the success and error paths cancel it too.
     */
    var countDownJob: Job? = null
    /**
     * Only this animator is started in initView; the networking and binding animators are built
     * there but start only when their stage is reached.
     */
    var bleConnectAnimator: ObjectAnimator? = null
    var bindingAnimator: ObjectAnimator? = null
    var networkingAnimator: ObjectAnimator? = null
    /**
     * deviceName and sn are filled from CONFIG_BLE or OldCONFIG_BLE events; while deviceName is
     * empty the timer skips recentNetwork, and both values are later passed to logicBindDevice.
     */
    private var deviceName: String = ""
    private var sn: String = ""
    /**
     * Running bar value that each tick adds to; every progressTimer call resets it to that call's
     * starting percent.
     */
    private var initPercent = 0f
    /**
     * Last value delivered by recentNetworkLiveData; onFinish checks it to decide whether the
     * polling stage timed out.
     */
    private var isBind = false

    companion object {
        /**
         * 连接设备页面
         *
         * @param bluetoothDevice
         * @param wifiName
         * @param wifiPassword
         * @param bssid
         * @param blueName
         */
        fun start(context: Context, bluetoothDevice: BluetoothDevice, wifiName: String, wifiPassword: String, bssid: String, blueName: String) {
            // The extra keys written here must match the ones initData reads.
            val intent = Intent(context, DeviceCommunicationActivity::class.java)
            intent.apply {
                putExtra("bluetoothDevice", bluetoothDevice)
                putExtra("bssid", bssid)
                putExtra("wifiName", wifiName)
                putExtra("wifiPassword", wifiPassword)
                putExtra("blueName", blueName)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The EventBus registration here pairs with the unregister in onDestroy; onMessageEvent
     * receives BleData only in between.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 获取事件总线实例
        EventBus.getDefault()
            // 注册自身
            .register(this)
        window.apply {
            statusBarColor = getColorFromResource(com.jaltelio.common.R.color.white)
            navigationBarColor = getColorFromResource(com.jaltelio.common.R.color.white)
        }
        initListener()
        // The icons rotate 0 to 360 degrees every 1000 ms and repeat until cancelled.
        val mObjectAnimatorStart = ObjectAnimator.ofFloat(  //蓝牙连接
            mBinding.ivBleConnectStart,
            View.ROTATION,
            0f, 360f
        )
        mObjectAnimatorStart.duration = 1000
        mObjectAnimatorStart.repeatCount = ObjectAnimator.INFINITE
        mObjectAnimatorStart.start()
        bleConnectAnimator = mObjectAnimatorStart

        val mObjectAnimatorNetworking = ObjectAnimator.ofFloat(
            //联网
            mBinding.ivDeviceNetworkingStart,
            View.ROTATION,
            0f, 360f
        )
        mObjectAnimatorNetworking.duration = 1000
        mObjectAnimatorNetworking.repeatCount = ObjectAnimator.INFINITE
        this.networkingAnimator = mObjectAnimatorNetworking

        val mObjectAnimatorBinding = ObjectAnimator.ofFloat(  //绑定
            mBinding.ivDeviceBindingStart,
            View.ROTATION,
            0f, 360f
        )
        mObjectAnimatorBinding.duration = 1000
        mObjectAnimatorBinding.repeatCount = ObjectAnimator.INFINITE
        this.bindingAnimator = mObjectAnimatorBinding
    }

    override fun initData() {
        bluetoothDevice = intent.getParcelableExtra("bluetoothDevice")
        // getStringExtra returns null for a missing key, and Kotlin's toString on null gives the
        // text "null", so a missing extra becomes a non-empty string here.
        bssid = intent.getStringExtra("bssid").toString()
        wifiName = intent.getStringExtra("wifiName").toString()
        wifiPassword = intent.getStringExtra("wifiPassword").toString()
        blueName = intent.getStringExtra("blueName").toString()
        // The flow starts only if both wifiName and wifiPassword are non-empty and a device was
        // passed; otherwise the screen stays on its first stage with no timer.
        if (wifiName.isNotEmpty()) {
            // progressTimer(0, 20f, 30f) adds 20/30 ≈ 0.667 per tick, moving the bar from 0 toward
            // 20; if no CONNECT_BLE success arrives first, onFinish's percent == 0 branch shows
            // the connect error.
            if (wifiPassword.isNotEmpty() && bluetoothDevice != null) {

                LogUtil.i("配网要连接的设备mac-----${bluetoothDevice?.address}")
                LogUtil.i("配网要连接的设备name----${bluetoothDevice?.name}")
                //开启模拟进度条
                progressTimer(0, 20f, 30f)
                //开启配网 蓝牙连接
                BleLinker.getInstance().setBssid(bssid)
                BleLinker.getInstance().setBlueName(blueName)
                BleLinker.getInstance().setSsid(wifiName)
                BleLinker.getInstance().setPassword(wifiPassword)
                BleLinker.getInstance().startConnect(bluetoothDevice)

                // This activity posts to the same key from its back and retry buttons and after
                // binding, so its own posts also reach this observer and finish the screen.
                LiveDataBus.get().with("key_livedata_bus_out_ble_close", String::class.java)
                    .observe(this) {
                        this.finish()
                    }

                // A true value means the device is online: the countdown is cancelled so it no
                // longer advances, the bar jumps to 100, and the binding stage starts. Binding is
                // requested only when a family id exists; otherwise the binding spinner keeps
                // turning. False values are stored in isBind but change nothing else.
                mViewModel.recentNetworkLiveData.observe(this) {
                    it?.let {
                        isBind = it
                        if (it) {
                            countDownJob?.cancel()
                            mBinding.pbProgressBar.progress = 100f
                            networkingAnimator?.cancel()
                            mBinding.ivDeviceNetworkingStart.gone()
                            mBinding.ivDeviceNetworkingStart2.visible()
                            mBinding.llDeviceBindingLayout.visibility = View.VISIBLE
                            bindingAnimator?.start()
                            val familyId = FamilyManager.getFamilyId()
                            if (familyId.isNullOrEmpty()) return@observe
                            mViewModel.logicBindDevice(
                                deviceName,
                                sn,
                                familyId
                            )
                        }
                    }

                }

                //绑定设备
                mViewModel.logicBindDeviceLiveData.observe(this) {
                    // The success page opens only when deviceId is non-null, but "succeedble" is
                    // posted and the screen finishes either way.
                    it?.let {
                        it.deviceId?.let { deviceId ->
                            DeviceSuccessActivity.start(
                                this,
                                deviceId,
                                it.deviceTagName.toString()
                            )
                        }

                        LiveDataBus.get().with("key_livedata_bus_out_ble_close")
                            .postValue("succeedble")
                        this.finish()
                    }

                }

            }
        }

    }


    /**
     * ThreadMode.MAIN delivers events on the main thread, which the view changes below require.
     * The status decides the stage, and data "0" means success for CONNECT_BLE and CONFIG_BLE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bleData: BleData) {
        LogUtil.i("$bleData")
        if (bleData.status == BleLinker.CONNECT_BLE) {    //蓝牙连接
            if (bleData.data == "0") {
                // progressTimer(20, 60f, 90f) adds 60/90 ≈ 0.667 per tick, moving the bar from 20
                // toward 80 while the networking stage runs.
                progressTimer(20, 60f, 90f)
                bleConnectAnimator?.cancel()
                mBinding.ivBleConnectStart.gone()
                mBinding.ivBleConnectStart2.visible()
                mBinding.llDeviceNetworkingLayout.visibility = View.VISIBLE
                networkingAnimator?.start()
            } else {
                countDownJob?.cancel()
                mBinding.apply {
                    llBleLayout.visibility = View.GONE
                    llErrorLayout.visibility = View.VISIBLE
                    // The connect error uses only three hint lines, so rows 4 and 5 are hidden;
                    // the networking error below shows all five.
                    llErrorLayout4.visibility = View.GONE
                    llErrorLayout5.visibility = View.GONE
                    tvItemBleRetry.visible()
                    tbTitle.leftLayoutView.gone()
                    ivBluetoothDeviceErrorHint.setImageResource(R.mipmap.ic_bluetooth_no_connect_device)
                    tvErrorTitle.text = "无法连接设备"
                    tvErrorContent1.text = "确认设备正确重置，已处于配网状态；"
                    tvErrorContent2.text = "配网过程中，将手机尽量靠近设备"
                    tvErrorContent3.text = "手机与设备之间避免物体阻隔"
                }
            }
        } else if (bleData.status == BleLinker.CONFIG_BLE) {     //开始配网
            if (bleData.data == "0") {
                // deviceName and sn must be stored before the restart, because each tick of the 80
                // stage polls recentNetwork with deviceName and binding later uses both values.
                deviceName = bleData.deviceName.toString()
                sn = bleData.sn.toString()
                // Starting at 80 turns on polling in onTick; 20/30 per tick brings the bar to
                // about 100 when the countdown ends.
                progressTimer(80, 20f, 30f)
                bleConnectAnimator?.cancel()
                mBinding.ivBleConnectStart.gone()
                mBinding.ivBleConnectStart2.visible()
                networkingAnimator?.cancel()
                mBinding.llDeviceNetworkingLayout.visibility = View.VISIBLE
                mBinding.ivDeviceNetworkingStart.gone()
                mBinding.ivDeviceNetworkingStart2.visible()
                mBinding.llDeviceBindingLayout.visibility = View.VISIBLE
                bindingAnimator?.start()

            } else {
                countDownJob?.cancel()
                mBinding.apply {
                    llBleLayout.visibility = View.GONE
                    llErrorLayout.visibility = View.VISIBLE
                    llErrorLayout4.visibility = View.VISIBLE
                    llErrorLayout5.visibility = View.VISIBLE
                    tvItemBleRetry.visible()
                    tbTitle.leftLayoutView.gone()
                    ivBluetoothDeviceErrorHint.setImageResource(R.mipmap.ic_bluetooth_no_connect_devicewifi)
                    tvErrorTitle.text = "设备无法连网"
                    tvErrorContent1.text = "将设备与路由器尽量靠近；"
                    tvErrorContent2.text = "设备与路由器避免物体阻隔；"
                    tvErrorContent3.text = "确保输入正确的WIFI密码；"
                    tvErrorContent4.text = "检查家庭网络是否可以正常访问；"
                    tvErrorContent5.text = "需要选择2.4GHZ网络进行配网；"
                }
            }
        } else if (bleData.status == "OldCONNECT_BLE") {  //旧版蓝牙连接
            // The old path ignores bleData.data. isOld makes the timer poll like the 80 stage but
            // without starting the binding animator, and polling waits until OldCONFIG_BLE
            // supplies deviceName.
            progressTimer(20, 60f, 90f, true)
            bleConnectAnimator?.cancel()
            mBinding.ivBleConnectStart.gone()
            mBinding.ivBleConnectStart2.visible()
            networkingAnimator?.start()
            mBinding.llDeviceNetworkingLayout.visibility = View.VISIBLE
        } else if (bleData.status == "OldCONFIG_BLE") {  //旧版开始配网
            // Only stores the values; the next tick of the running old-path timer picks them up.
            deviceName = bleData.deviceName.toString()
            sn = bleData.sn.toString()
        }
    }

    /**
     * 数字从1-n倒计时
     *
     * @param percent 初始化值
     * @param range  倒计时结束时进度条增加的总量
     * @param time  倒计时时间
     * @param isOld  是否是旧版
     */
    private fun progressTimer(percent: Int, range: Float, time: Float, isOld: Boolean = false) {
        //先停止
        countDownJob?.cancel()
        // The bar is reset to the stage's starting percent so each stage counts from a fixed
        // point, whatever the previous timer had reached.
        initPercent = percent.toFloat()
        mBinding.pbProgressBar.progress = initPercent
        mBinding.pbProgressBar.setProgressMax(100f)

        // The count passed is time.toInt(), and each tick adds range/time, so a full run adds
        // range in total; for example, (80, 20f, 30f) goes 80 → 80.667 → … → about 100.
        val job = countDownCoroutines(
            time.toInt(), lifecycleScope,
            onTick = {
                initPercent += (range / time)
                LogUtil.i("定时器+$initPercent" + "计算${range / time}")
                mBinding.pbProgressBar.apply {
                    setProgressWithAnimation(initPercent, 1000)
                    progress = initPercent
                }
                //当初始值为80 说明蓝牙已经连接成功。需要开始配网时做轮询操作。
                //旧版也需要做轮询操作
                if (percent == 80 || isOld) {
                    // In the polling stages every tick reapplies the same stage visuals and, once
                    // deviceName is known, asks recentNetwork again; the recentNetworkLiveData
                    // observer reacts to the answer.
                    bleConnectAnimator?.cancel()
                    mBinding.ivBleConnectStart.gone()
                    mBinding.ivBleConnectStart2.visible()
                    mBinding.llDeviceNetworkingLayout.visibility = View.VISIBLE
                    //旧版没有绑定所以不用开始动画
                    if (!isOld) {
                        networkingAnimator?.cancel()
                        mBinding.ivDeviceNetworkingStart.gone()
                        mBinding.ivDeviceNetworkingStart2.visible()
                        mBinding.llDeviceBindingLayout.visibility = View.VISIBLE
                        bindingAnimator?.start()
                    }
                    if (!TextUtils.isEmpty(deviceName)) {
                        mViewModel.recentNetwork(deviceName)
                    }
                }


            }, onStart = {
            },
            onFinish = {
                mBinding.pbProgressBar.progress = (percent + range)
                //需要联网和绑定的数据到80时，说明蓝牙已经连接成功。
                if ((percent == 80 || isOld) && !isBind) {
                    // Runs after the bar is forced to percent + range: a polling stage (80 or old)
                    // that ended without isBind true stops the link and shows the networking
                    // error.
                    BleLinker.getInstance().stopLink()
                    mBinding.apply {
                        llBleLayout.visibility = View.GONE
                        llErrorLayout.visibility = View.VISIBLE
                        llErrorLayout4.visibility = View.VISIBLE
                        llErrorLayout5.visibility = View.VISIBLE
                        tvItemBleRetry.visible()
                        tbTitle.leftLayoutView.gone()
                        ivBluetoothDeviceErrorHint.setImageResource(R.mipmap.ic_bluetooth_no_connect_devicewifi)
                        tvErrorTitle.text = "设备无法连网"
                        tvErrorContent1.text = "将设备与路由器尽量靠近；"
                        tvErrorContent2.text = "设备与路由器避免物体阻隔；"
                        tvErrorContent3.text = "确保输入正确的WIFI密码；"
                        tvErrorContent4.text = "检查家庭网络是否可以正常访问；"
                        tvErrorContent5.text = "需要选择2.4GHZ网络进行配网；"
                    }
                } else {
                    //需要联网和绑定的数据如果都没到80.说明蓝牙连接都失败。
                    if (percent == 0 && Math.round(initPercent) >= range) {
                        // For percent 0, 30 additions of 20/30 can leave the float slightly under
                        // 20; Math.round brings that back to 20, so the comparison with range 20
                        // still holds.
                        BleLinker.getInstance().stopLink()
                        mBinding.apply {
                            llBleLayout.visibility = View.GONE
                            llErrorLayout.visibility = View.VISIBLE
                            llErrorLayout4.visibility = View.GONE
                            llErrorLayout5.visibility = View.GONE
                            tvItemBleRetry.visible()
                            tbTitle.leftLayoutView.gone()
                            ivBluetoothDeviceErrorHint.setImageResource(R.mipmap.ic_bluetooth_no_connect_device)
                            tvErrorTitle.text = "无法连接设备"
                            tvErrorContent1.text = "确认设备正确重置，已处于配网状态；"
                            tvErrorContent2.text = "配网过程中，将手机尽量靠近设备"
                            tvErrorContent3.text = "手机与设备之间避免物体阻隔"
                        }
                    } else if (percent == 20 && initPercent >= range) {
                        //蓝牙已经连接成功在轮询。
                        BleLinker.getInstance().stopLink()
                        // For percent 20, initPercent ends near 20 + 90 × (60/90) = 80, which is
                        // compared with range 60, so the networking error is shown once the
                        // countdown has run out.
                        mBinding.apply {
                            llBleLayout.visibility = View.GONE
                            llErrorLayout.visibility = View.VISIBLE
                            llErrorLayout4.visibility = View.VISIBLE
                            llErrorLayout5.visibility = View.VISIBLE
                            tvItemBleRetry.visible()
                            tbTitle.leftLayoutView.gone()
                            ivBluetoothDeviceErrorHint.setImageResource(R.mipmap.ic_bluetooth_no_connect_devicewifi)
                            tvErrorTitle.text = "设备无法连网"
                            tvErrorContent1.text = "将设备与路由器尽量靠近；"
                            tvErrorContent2.text = "设备与路由器避免物体阻隔；"
                            tvErrorContent3.text = "确保输入正确的WIFI密码；"
                            tvErrorContent4.text = "检查家庭网络是否可以正常访问；"
                            tvErrorContent5.text = "需要选择2.4GHZ网络进行配网；"
                        }
                    }
                }
            })
        // The job is stored before start() so a later progressTimer call or an event handler can
        // cancel it.
        countDownJob = job
        job.start()
    }




    private fun initListener() {
        // Back stops the link and posts "closeble" before finishing; retry only posts and
        // finishes, leaving onStop and onDestroy to stop BleLinker.
        mBinding.tbTitle.leftLayoutView.onClick {
            BleLinker.getInstance().stopLink()
            LiveDataBus.get().with("key_livedata_bus_out_ble_close")
                .postValue("closeble")
            finish()
        }

        mBinding.tvItemBleRetry.onClick {
            LiveDataBus.get().with("key_livedata_bus_out_ble_close")
                .postValue("closeble")
            finish()
        }
        //没开启蓝牙开启蓝牙
        mBinding.tvItemOpenBle.onClick {
            // 使用intent调用系统提供的蓝牙开启界面，系统会弹出提示框
            val enabler = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // Opens the system prompt that asks the user to turn Bluetooth on, with request code
            // 1.
            startActivityForResult(enabler, 1)
        }
    }

    override fun onStop() {
        super.onStop()
        // Both links are stopped whenever the screen is stopped, not only when it is destroyed;
        // the countdown belongs to lifecycleScope and is cancelled only at destroy.
        BleLinker.getInstance().stopConnect()
        BleLinker.getInstance().stopLink()
    }

    override fun onDestroy() {
        super.onDestroy()
        //事件总线解注册
        EventBus.getDefault().unregister(this)

        //断开蓝牙连接
        BleLinker.getInstance().stopConnect()
        // The same two stops repeat here next to the EventBus unregister, so teardown also happens
        // on the destroy path.
        BleLinker.getInstance().stopLink()
    }
}

/*
 * Second pairing step: it shows the phone's current Wi-Fi, re-read on every resume, and takes the
 * Wi-Fi password. The name opens the system Wi-Fi settings, and returning from them refreshes the
 * name through onResume. Next checks the name and password, then passes the BLE device, both
 * values, the BSSID and the BLE name on to DeviceCommunicationActivity.
 */
package com.jaltelio.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.toast.Toaster
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.bluetooth.databinding.ActivityDeviceWifiSelectBinding
import com.jaltelio.bluetooth.viewmodel.BleViewModel

/**
 * Pairing, step 2: the Wi-Fi the device is to join (the phone's current one, changed in the
 * system's settings) and its password. A 5 GHz network shows the 2.4 GHz hint.
 */
class DeviceWifiSelectActivity : BaseMvvmActivity<ActivityDeviceWifiSelectBinding, BleViewModel>() {
    private var bluetoothDevice: BluetoothDevice? = null
    private var blueName = ""
    /**
     * The BSSID of the current connection, refreshed in onResume and passed on with Next; it is
     * empty when no connection info is available.
     */
    private var bssid = ""

    companion object {
        fun start(context: Context, bluetoothDevice: BluetoothDevice, blueName: String) {
            context.startActivity(
                Intent(context, DeviceWifiSelectActivity::class.java)
                    .putExtra("bluetoothDevice", bluetoothDevice).putExtra("blueName", blueName)
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(com.jaltelio.common.R.color.white)
        window.navigationBarColor = getColorFromResource(com.jaltelio.common.R.color.white)
        mBinding.tvItemSelectWifiname.onClick { startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
        mBinding.ivItemCheckWifipassword.onClick {
            // The selected state of the eye icon tracks visibility: selected shows the password as
            // plain text, unselected masks it.
            it.isSelected = !it.isSelected
            mBinding.etWifipassword.transformationMethod = if (it.isSelected) HideReturnsTransformationMethod.getInstance()
            else PasswordTransformationMethod.getInstance()
            // Keeps the cursor at the end of the password after the display mode is switched.
            mBinding.etWifipassword.setSelection(mBinding.etWifipassword.length())
        }
        mBinding.tvItemLastStep.onClick { finish() }
        mBinding.tvItemNext.onClick {
            val wifiName = mBinding.tvWifiname.text.toString()
            val wifiPassword = mBinding.etWifipassword.text.toString()
            when {
                // An empty name means onResume found no usable network, for example the
                // unknown-SSID placeholder.
                wifiName.isEmpty() -> Toaster.show("请先连接Wi-Fi")
                wifiPassword.isEmpty() -> Toaster.show("请输入Wi-Fi密码")
                else -> bluetoothDevice?.let {
                    DeviceCommunicationActivity.start(this, it, wifiName, wifiPassword, bssid, blueName)
                }
            }
        }
    }

    override fun initData() {
        bluetoothDevice = intent.getParcelableExtra("bluetoothDevice")
        blueName = intent.getStringExtra("blueName").toString()
        LiveDataBus.get().with("key_livedata_bus_out_ble_close", String::class.java).observe(this) { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Reading this in onResume means that coming back from the Wi-Fi settings shows the newly
        // joined network.
        val wifi = (applicationContext.getSystemService(WIFI_SERVICE) as WifiManager).connectionInfo
        // Strips the surrounding quotes, so "\"Home\"" becomes Home. The platform's unknown-SSID
        // placeholder becomes an empty name.
        val ssid = wifi?.ssid?.removeSurrounding("\"")?.takeIf { it != WifiManager.UNKNOWN_SSID }.orEmpty()
        mBinding.tvWifiname.text = ssid
        bssid = wifi?.bssid.orEmpty()
        // Frequency is in MHz, and anything above 4900 is treated as 5 GHz. For example, 5180
        // shows the 2.4 GHz hint and 2437 hides it.
        mBinding.llSelectWifiErrorHint.visibility =
            if (ssid.isNotEmpty() && wifi.frequency > 4900) View.VISIBLE else View.GONE
    }
}

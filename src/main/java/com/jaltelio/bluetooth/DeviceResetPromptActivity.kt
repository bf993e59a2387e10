/*
 * Runs the first pairing step: the user can switch Bluetooth on, grant runtime permissions, and
 * then scan over BLE for up to 15 seconds. onResume shows either the scan layout or the
 * enable-Bluetooth layout, depending on the adapter state. withPermissions stores the requested
 * action in granted, so the permission launcher's result can run it later. scan starts a timeout
 * job and the scanner. The first matching result, the timeout, or onStop then goes through
 * stopScan, which cancels the job, hides loading and stops the scanner. A message on the close key
 * of LiveDataBus finishes the screen.
 */
package com.jaltelio.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.toast.Toaster
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.bluetooth.databinding.ActivityDeviceResetPromptBinding
import com.jaltelio.bluetooth.viewmodel.BleViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Pairing, step 1: how to reset the device. With Bluetooth on, "scan" looks for the device that
 * advertises the model's BLE name and is not in the family yet, and goes on to its Wi-Fi.
 */
class DeviceResetPromptActivity : BaseMvvmActivity<ActivityDeviceResetPromptBinding, BleViewModel>() {
    /**
     * Set in initData with toString(), so a missing extra becomes the text "null" and no
     * advertised name will match it.
     */
    private var bleName = ""
    /**
     * The timeout job of the current scan; it is active only while a scan is running.
     */
    private var scanning: Job? = null
    /**
     * The action waiting on the permission dialog. Each withPermissions call replaces it, so only
     * the latest request's action can run.
     */
    private var granted: () -> Unit = {}
    /**
     * This getter re-reads the adapter on every access; it is null on devices without Bluetooth.
     */
    private val adapter: BluetoothAdapter? get() = (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager).adapter

    private val permissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // If any requested permission is denied, a toast shows and the pending action is dropped.
        // The action runs only when every permission in the request is granted.
        if (it.containsValue(false)) Toaster.show("请允许使用蓝牙和位置信息") else granted()
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val mac = result.device.address
            // A result is accepted only if its advertised name equals bleName exactly and its MAC
            // is not in boundMacs. The MAC check ignores case, so "aa:bb:cc:dd:ee:ff" counts as
            // bound when "AA:BB:CC:DD:EE:FF" is listed.
            if (result.scanRecord?.deviceName != bleName || EquipmentModelListActivity.boundMacs.any { it.equals(mac, true) }) return
            // Stopping before moving on also cancels the timeout job, so the "not found" toast
            // cannot follow a device that was found.
            stopScan()
            DeviceWifiSelectActivity.start(this@DeviceResetPromptActivity, result.device, bleName)
        }
    }

    companion object {
        fun start(context: Context, productId: String, bleName: String, productCode: String) {
            context.startActivity(
                Intent(context, DeviceResetPromptActivity::class.java).putExtra("productId", productId)
                    .putExtra("bleName", bleName).putExtra("productCode", productCode)
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(com.jaltelio.common.R.color.white)
        window.navigationBarColor = getColorFromResource(com.jaltelio.common.R.color.white)
        mBinding.tvItemOpenBle.onClick {
            // The system enable-Bluetooth dialog is shown only after permissions are granted. When
            // it closes, onResume switches the layouts.
            withPermissions { startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)) }
        }
        mBinding.tvScanDevice.onClick { withPermissions { scan() } }
    }

    override fun initData() {
        bleName = intent.getStringExtra("bleName").toString()
        LiveDataBus.get().with("key_livedata_bus_out_ble_close", String::class.java).observe(this) { finish() }
    }

    override fun onResume() {
        super.onResume()
        // A missing adapter counts as Bluetooth off.
        val on = adapter?.isEnabled == true
        mBinding.clDataLayout.visibility = if (on) View.VISIBLE else View.GONE
        mBinding.llBleLayout.visibility = if (on) View.GONE else View.VISIBLE
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen ends a running scan along with its timeout.
        if (scanning?.isActive == true) stopScan()
    }

    private fun withPermissions(then: () -> Unit) {
        // API 31 and later need the Bluetooth scan and connect permissions plus fine location;
        // older versions need only fine location.
        val all = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) listOf(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION
        ) else listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        val needed = all.filter { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        granted = then
        // When every permission is already held, the action runs at once and no dialog is shown.
        if (needed.isEmpty()) then() else permissions.launch(needed.toTypedArray())
    }

    private fun scan() {
        // With Bluetooth off there is no scanner, so the method returns quietly without showing
        // loading.
        val scanner = adapter?.bluetoothLeScanner ?: return
        showLoading()
        // Timeout of 15 000 ms. If no device matches by then, the scan stops and the toast
        // explains why.
        scanning = lifecycleScope.launch {
            delay(15_000)
            stopScan()
            Toaster.show("未发现设备，请确认设备已重置并靠近手机")
        }
        scanner.startScan(scanCallback)
    }

    private fun stopScan() {
        // When called from inside the timeout job, cancel only marks the job as cancelled. No
        // suspension point follows, so the toast after stopScan still shows.
        scanning?.cancel()
        dismissLoading()
        adapter?.bluetoothLeScanner?.stopScan(scanCallback)
    }
}

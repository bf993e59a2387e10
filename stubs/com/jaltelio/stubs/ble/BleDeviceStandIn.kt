/*
 * Stand-in for the BLE Wi-Fi device being added (README, "Stand-ins"), which does not exist under
 * Robolectric. It advertises its BLE name, plays the GATT peripheral of BleLinker's protocol on
 * Robolectric's Bluetooth shadows, joins the stand-in network when given its SSID and password,
 * and then comes online at the API stand-in. Bluetooth must be on when it advertises.
 */
package com.jaltelio.stubs.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import com.jaltelio.bluetooth.blue.ble.BleLinker
import com.jaltelio.stubs.api.ApiStandIn
import com.jaltelio.stubs.api.StandInOnline
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGatt

class BleDeviceStandIn(private val api: ApiStandIn, private val bleName: String, val mac: String) {
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    private val handler = Handler(Looper.getMainLooper())
    val device: BluetoothDevice = adapter.getRemoteDevice(mac)
    val deviceName = bleName.replace("-", "") + mac.replace(":", "").takeLast(6)
    val sn = "SN-$deviceName"

    /** The last request the phone wrote. */
    var request: JSONObject? = null

    init {
        shadowOf(device).setGattConnectionInterceptor { link(it) }
    }

    /** Advertises the BLE name: a scan started from now on finds the device. */
    fun advertise() {
        val name = bleName.toByteArray()
        val record = byteArrayOf(2, 0x01, 0x06, (name.size + 1).toByte(), 0x09) + name
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, ScanRecord.parseFromBytes(record), -50, 0))
    }

    private fun link(gatt: BluetoothGatt) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        val app = shadow.gattCallback
        val answer = BluetoothGattCharacteristic(BleLinker.ANSWER, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        answer.addDescriptor(BluetoothGattDescriptor(BleLinker.CCCD, BluetoothGattDescriptor.PERMISSION_WRITE))
        val service = BluetoothGattService(BleLinker.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(BleLinker.REQUEST,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        service.addCharacteristic(answer)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(answer)
        // The shadow answers the phone's calls through this callback, which hands them on.
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) =
                app.onConnectionStateChange(g, status, newState)

            override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(g, mtu, status)

            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)

            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) =
                app.onDescriptorWrite(g, d, status)

            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                app.onCharacteristicWrite(g, c, status)
                val wifi = JSONObject(String(c.value))
                request = wifi
                handler.post { app.onCharacteristicChanged(g, answer, joinWifi(wifi).toString().toByteArray()) }
            }
        })
        handler.post { shadow.notifyConnection(mac) }
    }

    /** Joins the stand-in network if the SSID and password are its own, and reaches the cloud. */
    private fun joinWifi(wifi: JSONObject): JSONObject {
        if (wifi.optString("ssid") != NETWORK_SSID || wifi.optString("password") != NETWORK_PASSWORD) {
            return JSONObject().put("code", 2)
        }
        synchronized(api.state) {
            val product = api.state.products.first { it.bleName == bleName }
            api.state.online += StandInOnline(deviceName, sn, product.id, mac)
        }
        return JSONObject().put("code", 0).put("deviceName", deviceName).put("sn", sn)
    }

    companion object {
        const val NETWORK_SSID = "Home-2.4G"
        const val NETWORK_PASSWORD = "home1234"
    }
}

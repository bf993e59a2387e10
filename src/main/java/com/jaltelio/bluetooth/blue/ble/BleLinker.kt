/*
 * One shared instance carries the Wi-Fi settings from the setters to the GATT callbacks. A
 * connection runs as a chain of callbacks: connect, then request the MTU, discover services,
 * enable notifications on the answer characteristic, and write the request. The device's
 * notification ends the chain. Each step continues only if its callback comes from the current
 * gatt, so callbacks from a dropped link are ignored. linking decides whether report posts
 * anything at all, and configuring decides which status a failure carries.
 */
package com.jaltelio.bluetooth.blue.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import com.jaltelio.base.helper.ArrowAppHelper
import com.jaltelio.base.log.LogUtil
import com.jaltelio.common.model.BleData
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.UUID

/**
 * Hands the Wi-Fi to a device over BLE GATT and reports through EventBus ([BleData]):
 * CONNECT_BLE "0" once the link is up, CONFIG_BLE "0" with the device's name and serial number
 * once the device has joined the Wi-Fi; other data is a failure. Each pairing ends with one
 * failure or with CONFIG_BLE.
 *
 * Protocol, service [SERVICE]: the phone enables notifications of [ANSWER] and writes
 * {"ssid","password","bssid"} (UTF-8 JSON) to [REQUEST]; the device answers by a notification
 * {"code","deviceName","sn"}, code 0 when it joined the Wi-Fi, else why not (2 wrong password).
 */
class BleLinker private constructor() {
    /**
     * The SSID, password and BSSID setters must run before startConnect, because onDescriptorWrite
     * reads these fields when it builds the request.
     */
    private var wifiBssid = ""
    /**
     * The BLE name is used only in the connect log line.
     */
    private var name = ""
    private var wifiSsid = ""
    private var wifiPassword = ""

    /**
     * Cleared by stopConnect. Every callback compares its gatt with this field to ignore stale
     * links.
     */
    @Volatile
    private var gatt: BluetoothGatt? = null

    /**
     * Set on the caller's thread and read in GATT callbacks, which run on another thread.
     */
    @Volatile
    private var linking = false
    /**
     * False until the notification descriptor has been written. After that, failures report
     * CONFIG_BLE instead of CONNECT_BLE.
     */
    private var configuring = false

    fun setBssid(bssid: String) {
        wifiBssid = bssid
    }

    fun setBlueName(blueName: String) {
        name = blueName
    }

    fun setSsid(ssid: String) {
        wifiSsid = ssid
    }

    fun setPassword(password: String) {
        wifiPassword = password
    }

    fun startConnect(device: BluetoothDevice?) {
        // Any earlier link is dropped first, so its late callbacks fail the gatt check.
        stopConnect()
        LogUtil.i("连接设备 $name ${device?.address}")
        linking = true
        configuring = false
        gatt = device?.connectGatt(ArrowAppHelper.getApplication(), false, callback, BluetoothDevice.TRANSPORT_LE)
        // A null device or a refused connect is reported at once as CONNECT_BLE "1".
        if (gatt == null) fail()
    }

    /** Ends the pairing: nothing more is reported. */
    fun stopLink() {
        // Only blocks further reports. The GATT link stays open until stopConnect is called.
        linking = false
    }

    /** Drops the GATT link. */
    fun stopConnect() {
        val link = gatt ?: return
        // The field is cleared before disconnecting, so callbacks caused by the disconnect no
        // longer match gatt.
        gatt = null
        link.disconnect()
        link.close()
    }

    /**
     * For example, a failure during service discovery posts CONNECT_BLE "1", while a failed
     * request write posts CONFIG_BLE "1".
     */
    private fun fail() = report(BleData(if (configuring) CONFIG_BLE else CONNECT_BLE, "1"))

    private fun report(data: BleData) {
        if (!linking) return
        // Any CONFIG_BLE, or any data other than "0", ends the pairing and drops the link.
        // CONNECT_BLE "0" keeps the chain going. Since linking is then false, nothing after a
        // terminal report is posted.
        if (data.status == CONFIG_BLE || data.data != "0") {
            linking = false
            stopConnect()
        }
        EventBus.getDefault().post(data)
    }

    private val callback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            if (g != gatt) return
            // A disconnect at any later point, while the link is still current, is also reported
            // as a failure.
            if (status != BluetoothGatt.GATT_SUCCESS || newState != BluetoothProfile.STATE_CONNECTED) fail()
            else if (!g.requestMtu(MTU)) g.discoverServices()
        }

        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) {
            if (g == gatt) g.discoverServices()
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            if (g != gatt) return
            val service = g.getService(SERVICE)
            val answer = service?.getCharacteristic(ANSWER)
            val cccd = answer?.getDescriptor(CCCD)
            // Continues only if discovery succeeded, REQUEST exists, ANSWER has its configuration
            // descriptor, and local notifications could be enabled.
            if (status != BluetoothGatt.GATT_SUCCESS || service.getCharacteristic(REQUEST) == null || cccd == null ||
                !g.setCharacteristicNotification(answer, true)) return fail()
            // setCharacteristicNotification only enables notifications on the phone. Writing this
            // descriptor value asks the device to send them.
            cccd.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            if (!g.writeDescriptor(cccd)) fail()
        }

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (g != gatt) return
            if (status != BluetoothGatt.GATT_SUCCESS) return fail()
            // The link is reported as up before the Wi-Fi request is sent.
            report(BleData(CONNECT_BLE, "0"))
            configuring = true
            val request = g.getService(SERVICE).getCharacteristic(REQUEST)
            // Kotlin's toByteArray encodes as UTF-8, giving for example
            // {"ssid":"Home","password":"pw","bssid":"aa:bb:cc:dd:ee:ff"}.
            request.value = JSONObject().put("ssid", wifiSsid).put("password", wifiPassword)
                .put("bssid", wifiBssid).toString().toByteArray()
            if (!g.writeCharacteristic(request)) fail()
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            // A successful write needs nothing more; the result arrives as a notification on
            // ANSWER.
            if (g == gatt && status != BluetoothGatt.GATT_SUCCESS) fail()
        }

        override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray) {
            if (g != gatt || c.uuid != ANSWER) return
            // An unparsable answer becomes an empty object, which gives code -1 and so CONFIG_BLE
            // "-1".
            val answer = runCatching { JSONObject(String(value)) }.getOrElse { JSONObject() }
            val code = answer.optInt("code", -1)
            // A code of 0 reports "0"; any other code is reported as its own text, for example 2
            // becomes "2".
            report(BleData(CONFIG_BLE, if (code == 0) "0" else "$code", answer.optString("deviceName"), answer.optString("sn")))
        }

        @Deprecated("Before Android 13")
        override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic) =
            onCharacteristicChanged(g, c, c.value)
    }

    companion object {
        const val CONNECT_BLE = "CONNECT_BLE"
        const val CONFIG_BLE = "CONFIG_BLE"
        /**
         * An MTU of 247 leaves up to 244 bytes per write once the 3-byte ATT header is taken off.
         */
        const val MTU = 247
        val SERVICE: UUID = UUID.fromString("6a740001-3c1e-4b8e-9f2a-1d5c0b7e4a10")
        val REQUEST: UUID = UUID.fromString("6a740002-3c1e-4b8e-9f2a-1d5c0b7e4a10")
        val ANSWER: UUID = UUID.fromString("6a740003-3c1e-4b8e-9f2a-1d5c0b7e4a10")
        /**
         * The standard Bluetooth Client Characteristic Configuration descriptor.
         */
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /**
         * A single instance, created eagerly, so every screen that calls getInstance shares the
         * same settings and link.
         */
        private val instance = BleLinker()

        @JvmStatic
        fun getInstance() = instance
    }
}

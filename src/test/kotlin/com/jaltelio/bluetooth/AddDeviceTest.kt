/*
 * Robolectric tests of adding a device. They cover picking a model from the list or by search,
 * pairing a BleDeviceStandIn through the reset prompt, Wi-Fi, communication and success screens,
 * and the communication screen's error states. setUp picks family 101 and grants the Bluetooth,
 * location and Wi-Fi permissions. Each step makes the app start the next screen, and open takes
 * the intent started last, so the steps must follow the app's order.
 */
package com.jaltelio.bluetooth

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.common.manager.SearchManager
import com.jaltelio.common.model.BleData
import com.jaltelio.stubs.ble.BleDeviceStandIn
import com.jaltelio.support.StandInRule
import com.jaltelio.support.clickText
import com.jaltelio.support.visibleTexts
import com.jaltelio.support.waitFor
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AddDeviceTest {
    @get:Rule
    val standIn = StandInRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A bare activity built on first use; it serves only as the context for the static start
     * calls.
     */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        // The pairing test expects this group id, 101, on the device it creates.
        FamilyManager.setFamily("101", "0")
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE)
    }

    /** Opens the screen that was started last, as the app does. */
    private fun <T : Activity> open(type: Class<T>): ActivityController<T> {
        // Pops one intent from the shadow application's queue, so each started screen can be
        // opened once; the class check makes a wrong or missing screen fail here.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    private fun Activity.texts() = window.decorView.visibleTexts()

    /**
     * getChildAt counts laid-out rows, so position matches the adapter position only while the
     * list is scrolled to the top.
     */
    private fun RecyclerView.clickRow(position: Int) = getChildAt(position).performClick()

    private fun communication(device: BluetoothDevice, password: String): DeviceCommunicationActivity {
        // Starts the communication screen directly with NETWORK_SSID and the given password,
        // skipping the Wi-Fi screen.
        DeviceCommunicationActivity.start(host, device, BleDeviceStandIn.NETWORK_SSID, password, "", "JLT-A1")
        return open(DeviceCommunicationActivity::class.java).get()
    }

    @Test
    fun findsAModelInTheListOrBySearch() {
        // The null entry in the JSON array is dropped, so boundMacs below holds only the one real
        // MAC.
        ARouter.getInstance().build("/bluetooth/activity/addDeviceactivity")
            .withString("devices", "[\"A4:C1:38:00:00:01\",null]").navigation()
        val list = open(EquipmentModelListActivity::class.java).get()
        waitFor { list.texts().containsAll(listOf("智能晾衣机 A1", "智能晾衣机 B2", "智能门锁 S1")) }
        assertEquals(listOf("A4:C1:38:00:00:01"), EquipmentModelListActivity.boundMacs)

        list.mBinding.tbTitle.rightIconView.performClick()
        val search = open(DeviceSearchActivity::class.java).get()
        search.mBinding.etDeviceName.setText("门锁")
        Thread.sleep(400)
        waitFor { search.mBinding.rvDevices.visibleTexts() == listOf("智能门锁 S1") }
        search.mBinding.rvDevices.clickRow(0)
        val reset = shadowOf(app).nextStartedActivity
        assertEquals(listOf("403", "JLT-S1", "S1"), listOf("productId", "bleName", "productCode").map { reset.getStringExtra(it) })
        search.mBinding.etDeviceName.setText(" ")
        Thread.sleep(400)
        waitFor { search.mBinding.clHistoryLayout.isShown && search.mBinding.llEmptyLayout.isShown }

        DeviceSearchActivity.start(host)
        val again = open(DeviceSearchActivity::class.java).get()
        // The new screen shows S1 without any typing, taken from the earlier search; clearing then
        // empties both the screen and SearchManager.searchHistory.
        waitFor { again.mBinding.rvDevices.visibleTexts() == listOf("智能门锁 S1") }
        again.window.decorView.clickText("清除")
        assertTrue(again.mBinding.llEmptyLayout.isShown)
        assertEquals(null, SearchManager.searchHistory)
    }

    @Test
    fun pairsANewDeviceAndBindsItToTheFamily() {
        // Marks the first device as already bound, so only the one ending in 00:10 should be
        // configured; the bssid check below confirms which device got the request.
        EquipmentModelListActivity.boundMacs = listOf("A4:C1:38:00:00:01")
        val bound = BleDeviceStandIn(standIn.api, "JLT-A1", "A4:C1:38:00:00:01")
        val fresh = BleDeviceStandIn(standIn.api, "JLT-A1", "A4:C1:38:00:00:10")
        DeviceResetPromptActivity.start(host, "401", "JLT-A1", "A1")
        val resetScreen = open(DeviceResetPromptActivity::class.java)
        val reset = resetScreen.get()
        assertTrue(reset.texts().contains("手机蓝牙未开启，开启后才能添加设备"))
        reset.window.decorView.clickText("开启蓝牙")
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(app).nextStartedActivity.action)
        // The test enables the adapter itself; pausing and resuming then make the screen see the
        // new state.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        resetScreen.pause().resume()
        bound.advertise()
        fresh.advertise()
        reset.window.decorView.clickText("扫描设备")

        // The SSID and BSSID are set before the Wi-Fi screen is built so that it reads them; the
        // BSSID must reach the device's request.
        val info = (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
        shadowOf(info).setSSID(BleDeviceStandIn.NETWORK_SSID)
        shadowOf(info).setBSSID("66:55:44:33:22:11")
        val wifi = open(DeviceWifiSelectActivity::class.java).get()
        assertEquals(BleDeviceStandIn.NETWORK_SSID, wifi.mBinding.tvWifiname.text.toString())
        wifi.mBinding.etWifipassword.setText("wrong-password")
        wifi.mBinding.tvItemNext.performClick()
        val failedScreen = open(DeviceCommunicationActivity::class.java)
        val failed = failedScreen.get()
        waitFor { failed.mBinding.llErrorLayout.isShown }
        assertEquals("设备无法连网", failed.mBinding.tvErrorTitle.text.toString())
        assertEquals("66:55:44:33:22:11", fresh.request!!.getString("bssid"))
        failed.window.decorView.clickText("重试")
        // Retry closes the whole chain of failed, Wi-Fi and reset screens; the failed screen's
        // controller is then taken down before the next attempt.
        waitFor { failed.isFinishing && wifi.isFinishing && reset.isFinishing }
        failedScreen.pause().stop().destroy()

        val comm = communication(fresh.device, BleDeviceStandIn.NETWORK_PASSWORD)
        waitFor { comm.mBinding.llDeviceBindingLayout.isShown }
        assertTrue(comm.mBinding.ivBleConnectStart2.isShown && comm.mBinding.ivDeviceNetworkingStart2.isShown)
        assertTrue(comm.mBinding.pbProgressBar.progress >= 80f)
        // Advancing the main looper by one second lets work the screen has delayed run, after
        // which it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { comm.isFinishing }
        // single fails on zero or several matches, so exactly one device must have been created;
        // it carries family 101, room 301 and the model name as its tag.
        val device = standIn.state.devices.single { it.deviceName == fresh.deviceName }
        assertEquals(listOf("101", "301", "智能晾衣机 A1"), listOf(device.groupId, device.roomId, device.tagName))

        val success = open(DeviceSuccessActivity::class.java).get()
        waitFor { success.mBinding.rvSelectRoom.visibleTexts() == listOf("客厅", "卧室") }
        assertEquals("智能晾衣机 A1", success.mBinding.etDeviceName.text.toString())
        success.mBinding.etDeviceName.setText("阳台晾衣机")
        // Row 1 is the second room, 卧室; the last assertion shows it as room id 302, together with
        // the new name.
        success.mBinding.rvSelectRoom.clickRow(1)
        success.window.decorView.clickText("完成")
        waitFor { success.isFinishing }
        assertEquals(listOf("阳台晾衣机", "302"), listOf(device.tagName, device.roomId))
    }

    @Test
    fun aLostLinkOrAFailedWifiShowsItsError() {
        // No device advertises this MAC; the errors come from BleData events posted on EventBus
        // and are checked right after each post, with no wait.
        val comm = communication(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("A4:C1:38:00:00:30"), "x")
        EventBus.getDefault().post(BleData("CONNECT_BLE", "1"))
        assertEquals("无法连接设备", comm.mBinding.tvErrorTitle.text.toString())
        assertEquals(View.GONE, comm.mBinding.llErrorLayout5.visibility)
        // A failed network step shows llErrorLayout5, which the connect failure keeps hidden.
        EventBus.getDefault().post(BleData("CONFIG_BLE", "2"))
        assertEquals("设备无法连网", comm.mBinding.tvErrorTitle.text.toString())
        assertTrue(comm.mBinding.llErrorLayout5.isShown)
    }

    @Test
    fun aDeviceThatNeverAnswersShowsTheConnectErrorInTime() {
        val comm = communication(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("A4:C1:38:00:00:40"), "x")
        // Nothing answers, so after 31 seconds of looper time the connect error must show and the
        // Bluetooth layout must be hidden; a longer timeout would fail this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(comm.mBinding.llErrorLayout.isShown)
        assertEquals("无法连接设备", comm.mBinding.tvErrorTitle.text.toString())
        assertFalse(comm.mBinding.llBleLayout.isShown)
    }
}

/*
 * Checks the home tab of the main screen: the room tabs and device tiles it builds for the current
 * family, the screens that tiles and the banner open, switching family, and the long-press edit
 * mode with its rename, move, reorder, delete and pin-to-top actions. Each test launches the
 * screen with launchMain, and closeMain runs after each one. Screens are checked through the
 * intents the application was asked to start, and some are built from those intents to see what
 * they load. Edits are checked twice: once on the tiles and once in the device order or fields
 * held in standIn.state.
 */
package com.jaltelio.main

import android.view.View
import android.widget.EditText
import com.alibaba.fastjson.JSON
import com.jaltelio.bluetooth.EquipmentModelListActivity
import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.main.adapter.HomeItemDeviceAdapter
import com.jaltelio.main.ui.ArticleDetailActivity
import com.jaltelio.main.ui.DeviceDetailActivity
import com.jaltelio.main.ui.DeviceSelectRoomActivity
import com.jaltelio.main.widget.DragCallBack
import com.jaltelio.stubs.api.StandInDevice
import com.jaltelio.stubs.api.StandInMember
import com.jaltelio.stubs.api.StandInRoom
import com.jaltelio.support.StandInRule
import com.jaltelio.support.clickText
import com.jaltelio.support.lastToast
import com.jaltelio.support.visibleTexts
import com.jaltelio.support.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val standIn = StandInRule()

    /**
     * A getter, so each use reads the shadow of the current application.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * Drops the online and offline labels, leaving only device names and the add tile.
     */
    private fun MainActivity.names() = tiles().visibleTexts().filter { it != "在线" && it != "离线" }

    /**
     * Switches the page without animation, then advances the clock 50 ms on each check until the
     * room page shows [device].
     */
    private fun MainActivity.openRoom(index: Int, device: String) {
        home().mBinding!!.viewPager.setCurrentItem(index, false)
        waitFor { advance(50); roomTab().mBinding!!.root.visibleTexts().contains(device) }
    }

    private fun MainActivity.adapter() = tiles().adapter as HomeItemDeviceAdapter

    @After
    fun close() = closeMain()

    /**
     * Device ids in their stored order, used to check a saved order.
     */
    private fun deviceIds(groupId: String) = standIn.state.devicesOf(groupId).map { it.id }

    @Test
    fun showsTheFamilyDevicesByRoom() {
        // A third room of "101" with no devices; its page is later opened at index 3.
        standIn.state.rooms += StandInRoom("304", "101", "书房", 2)
        val main = launchMain()
        waitFor { main.window.decorView.visibleTexts().contains("客厅晾衣机") }
        assertEquals(listOf("全部", "客厅", "卧室", "书房"), main.home().mBinding!!.tabRoom.visibleTexts())
        // The three devices come in their stored order, followed by the add tile.
        assertEquals(listOf("客厅晾衣机", "卧室晾衣机", "入户门锁", "添加设备"), main.names())

        main.tiles().tile(0).performClick()
        val page = app.nextStartedActivity
        // The device page gets a plugin URL for the device's model, loads that URL in its WebView,
        // and shows the device name in its title bar.
        assertTrue(page.getStringExtra("url")!!.endsWith("/h5/plugin/A1/index.html?v=1.0.0"))
        val detail = Robolectric.buildActivity(DeviceDetailActivity::class.java, page).setup().get()
        assertEquals(page.getStringExtra("url"), shadowOf(detail.mBinding.webView).lastLoadedUrl)
        assertTrue(detail.mBinding.tbTitle.visibleTexts().contains("客厅晾衣机"))

        main.tiles().tile(3).tap()
        waitFor { app.peekNextStartedActivity() != null }
        val add = app.nextStartedActivity
        assertEquals(EquipmentModelListActivity::class.java.name, add.component!!.className)
        // The add screen receives the family's device MACs as a JSON array, in the state's order.
        assertEquals(standIn.state.devicesOf("101").map { it.mac }, JSON.parseArray(add.getStringExtra("devices"), String::class.java))

        main.openRoom(3, "添加设备")
        main.roomTab().mBinding!!.clNewBanner.performClick()
        waitFor { app.peekNextStartedActivity() != null }
        val article = app.nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, article.component!!.className)
        val articlePage = Robolectric.buildActivity(ArticleDetailActivity::class.java, article).setup().get()
        assertTrue(shadowOf(articlePage.mBinding.webView).lastLoadedUrl.endsWith("/about.jpg"))
    }

    @Test
    fun switchesFamilyAndFollowsDeviceChanges() {
        // Makes the user a member of a second family, "102", with role "2".
        standIn.state.members += StandInMember("299", "102", "1", "2", "小明")
        val main = launchMain()
        waitFor { main.window.decorView.visibleTexts().contains("客厅晾衣机") }
        main.openRoom(2, "卧室晾衣机")
        main.home().mBinding!!.tvFamilyName.performClick()
        // Item 1 is the second family in the chooser.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        waitFor { main.window.decorView.visibleTexts().contains("主卧晾衣机") }
        // The pager returns to the first page after the switch, even though room page 2 was open
        // before it.
        assertEquals(0, main.home().mBinding!!.viewPager.currentItem)
        assertEquals("102" to "2", FamilyManager.getFamilyId() to FamilyManager.getFamilyRole())
        assertEquals(listOf("全部", "主卧"), main.home().mBinding!!.tabRoom.visibleTexts())
        // A visitor gets no add tile and no edit mode.
        assertEquals(listOf("主卧晾衣机"), main.names())
        // A role "2" user gets no selection bar on a long press.
        main.tiles().tile(0).performLongClick()
        assertEquals(View.GONE, main.mBinding.clMainSelectDevice.visibility)

        synchronized(standIn.state) { standIn.state.device("504")!!.tagName = "儿童房晾衣机" }
        // The renamed tile appears only after 61 s, which goes past the next once-a-minute device
        // poll.
        advance(61_000)
        waitFor { main.names() == listOf("儿童房晾衣机") }
    }

    @Test
    fun editsDevices() {
        val main = launchMain()
        waitFor { main.window.decorView.visibleTexts().contains("客厅晾衣机") }
        val bars = main.mBinding

        main.tiles().tile(0).performLongClick()
        // A long press enters edit mode with that tile already selected.
        waitFor { bars.tvMainSelectDeviceNumber.text.toString() == "已选择1个" }
        bars.llItemMainRename.tap()
        val dialog = ShadowDialog.getLatestDialog()
        val input = dialog.findViewById<EditText>(R.id.et_edit_name)
        assertEquals("客厅晾衣机", input.text.toString())
        // A name of one space is refused with a toast, and the dialog stays open for the next try.
        input.setText(" ")
        dialog.window!!.decorView.clickText("确定")
        assertEquals("请输入名称", lastToast())
        input.setText("阳台晾衣机")
        dialog.window!!.decorView.clickText("确定")
        waitFor { main.names().contains("阳台晾衣机") }
        assertEquals("阳台晾衣机", standIn.state.device("501")!!.tagName)

        main.tiles().tile(2).performLongClick()
        bars.llItemMainMobileDevice.tap()
        val move = shadowOf(main).nextStartedActivity
        // Tile 2 is device 503, which is passed on as the only id to move.
        assertEquals(listOf("503"), move.getStringArrayListExtra("deviceIds"))
        val picker = Robolectric.buildActivity(DeviceSelectRoomActivity::class.java, move).setup().get()
        waitFor { picker.mBinding.rvContentList.visibleTexts().contains("卧室") }
        picker.mBinding.rvContentList.clickText("卧室")
        waitFor { picker.isFinishing }
        // Room "302" is the bedroom chosen in the picker.
        assertEquals("302", standIn.state.device("503")!!.roomId)
        main.openRoom(2, "入户门锁")

        // Drag the first tile behind the second, then finish: the order is saved.
        main.tiles().tile(0).performLongClick()
        // Calls the adapter's drag callback directly, moving tile 0 onto tile 1 without any touch
        // events.
        DragCallBack(main.adapter()).onMove(main.tiles(), main.tiles().run { getChildViewHolder(tile(0)) }, main.tiles().run { getChildViewHolder(tile(1)) })
        bars.ivItemMainCheck.tap()
        // The confirm button saves the new order, which the check reads back from the state.
        waitFor { deviceIds("101").filter { it != "501" } == listOf("503", "502") }

        main.tiles().tile(0).performLongClick()
        bars.llItemMainDeleteDevice.tap()
        ShadowDialog.getLatestDialog().window!!.decorView.clickText("删除")
        // Deleting removes 503 from the state and its tile from the screen.
        waitFor { standIn.state.device("503") == null && !main.names().contains("入户门锁") }
    }

    @Test
    fun pinsTwoSelectedDevicesToTopInTheirOrder() {
        // A fourth device in family "101", placed after the other three by its sort value.
        standIn.state.devices += StandInDevice("505", "101", "302", "卧室门锁", "JLTS1000002",
            "403", "A4:C1:38:00:00:05", "SN-S1-0002", sort = 3)
        val main = launchMain()
        waitFor { main.window.decorView.visibleTexts().contains("卧室门锁") }
        // Long-pressing tile 1, device 502, selects it.
        main.tiles().tile(1).performLongClick()
        // Dragged one place on before the second is chosen: 501, 503, 502, 505.
        DragCallBack(main.adapter()).onMove(main.tiles(), main.tiles().run { getChildViewHolder(tile(1)) }, main.tiles().run { getChildViewHolder(tile(2)) })
        // A plain tap on tile 3, device 505, adds it to the selection.
        main.tiles().tile(3).tap()
        waitFor { main.mBinding.tvMainSelectDeviceNumber.text.toString() == "已选择2个" }
        main.mBinding.llItemMainTop.tap()
        // Pinning moves the selected devices to the front in their current order, 502 then 505,
        // and leaves the rest in theirs: 501, 503. The adapter changes at once, and the state
        // after the save.
        assertEquals(listOf("502", "505", "501", "503"), main.adapter().data.filter { !it.isAdd }.map { it.deviceId })
        waitFor { deviceIds("101") == listOf("502", "505", "501", "503") }
        // Pinning leaves edit mode, so the bottom bar is hidden.
        assertFalse(main.mBinding.llMainBottomLayout.isShown)
    }
}

package com.jaltelio.service

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.jaltelio.common.manager.SpecificationSearchManager
import com.jaltelio.service.activity.ElectronicInstructionActivity
import com.jaltelio.service.activity.EquipmentServiceActivity
import com.jaltelio.service.activity.ServiceDeviceSearchActivity
import com.jaltelio.service.activity.ServiceMyDeviceActivity
import com.jaltelio.service.activity.ServiceProgressQueryActivity
import com.jaltelio.service.activity.SpecificationDeviceListActivity
import com.jaltelio.support.StandInRule
import com.jaltelio.support.lastToast
import com.jaltelio.support.visibleTexts
import com.jaltelio.support.waitFor
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ServiceScreensTest {
    @get:Rule
    val standIn = StandInRule()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The toast both the repair entry and an order row give in these runs.
     */
    private val wxToast = "请先安装微信客户端"

    /** Navigates as ServiceFragment does and returns the intent it started. */
    private fun route(path: String, deviceId: String? = null): Intent {
        ARouter.getInstance().build(path).withString("devicesid", deviceId).navigation()
        // Robolectric records the started intent but does not launch it, so callers build the
        // activity from it with open().
        return shadowOf(app).nextStartedActivity
    }

    /**
     * With the default intent the screen gets no extras, unlike a routed start.
     */
    private inline fun <reified A : Activity> open(intent: Intent = Intent(app, A::class.java)): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    private fun Activity.texts() = window.decorView.visibleTexts()

    private fun RecyclerView.clickRow(position: Int) {
        // Rows bind only after the list's data arrives, so the holder is awaited before clicking.
        waitFor { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Adapter count, so rows not yet laid out are counted too.
     */
    private val RecyclerView.count get() = adapter!!.itemCount

    @Test
    fun myDevicesByFamilyExpandOpenAndRefresh() {
        val screen = open<ServiceMyDeviceActivity>(route("/service/activity/ServiceMyDeviceActivity"))
        waitFor { "我的家" in screen.texts() }
        // Families start collapsed: the toggle reads 展开 and no device names show.
        assertTrue("展开" in screen.texts() && "客厅晾衣机" !in screen.texts())
        val families = screen.mBinding.rvContentList
        families.clickRow(0)
        waitFor { screen.texts().containsAll(listOf("收起", "客厅晾衣机", "卧室晾衣机", "入户门锁")) }
        // Row 1 of the expanded family's nested device list is device 502, which is passed on in
        // devicesid.
        families.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_mydevice).clickRow(1)
        assertEquals("502", shadowOf(app).nextStartedActivity.getStringExtra("devicesid"))

        standIn.state.group("101")!!.name = "新的家"
        screen.mBinding.refreshLayout.autoRefresh()
        waitFor { "新的家" in screen.texts() }
    }

    @Test
    fun equipmentServiceShowsDeviceConsumablesRepairAndManual() {
        val screen = open<EquipmentServiceActivity>(route("/service/activity/EquipmentServiceActivity", "502"))
        waitFor { screen.texts().containsAll(listOf("卧室晾衣机", "晾衣杆", "消毒灯管", "遥控器")) }
        screen.mBinding.clItemImmediateRepair.performClick()
        assertEquals(wxToast, lastToast())

        screen.mBinding.clItemSpecification.performClick()
        val manual = open<ElectronicInstructionActivity>(shadowOf(app).nextStartedActivity)
        assertTrue("卧室晾衣机" in manual.texts())
        // The manual opens in a web PDF viewer page, with the product's instructions URL encoded
        // as its file parameter.
        val pdf = Uri.encode(standIn.state.product("402")!!.instructionsUrl)
        assertEquals("https://docs.example/h5/app-plugin/pdf/index.html?file=$pdf",
            shadowOf(manual.mBinding.webView).lastLoadedUrl)
    }

    @Test
    fun serviceProgressShowsNewestOrdersAndOpensSearch() {
        val screen = open<ServiceProgressQueryActivity>(route("/service/activity/ServiceProgressQueryActivity"))
        val list = screen.mBinding.rvContentList
        waitFor { list.count == 10 }
        waitFor { screen.texts().containsAll(listOf("智能门锁 S1", "安装", "预约时间: 2024-07-23 10:00:00", "已完成")) }
        list.clickRow(0)
        assertEquals(wxToast, lastToast())
        screen.mBinding.tbTitle.rightIconView.performClick()
        assertEquals(ServiceDeviceSearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun progressPagingAppendsStopsAtLastPageAndRefreshReplaces() {
        val screen = open<ServiceProgressQueryActivity>()
        val list = screen.mBinding.rvContentList
        val refresh = screen.mBinding.refreshLayout
        fun loaded(n: Int) {
            waitFor { list.count == n }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the footer's animation
            assertEquals(RefreshState.None, refresh.state)
        }
        loaded(10)
        // Each load-more appends the next page: 10, then 20, then a page of 3 for 23.
        assertTrue(refresh.autoLoadMore())
        loaded(20)
        assertTrue(refresh.autoLoadMore())
        loaded(23)
        // Page 2 of 3 is the last: no more loading, and no request for a page 3.
        assertFalse(refresh.autoLoadMore())

        // Refresh drops the appended pages and shows the first page again.
        refresh.autoRefresh()
        loaded(10)
        // A failing load-more emits null: its toast, the list stays.
        synchronized(standIn.state) { standIn.state.tokens.clear() }
        assertTrue(refresh.autoLoadMore())
        waitFor { lastToast() != null }
        // Still 10 rows, and the layout is back to None: the failure neither clears the list nor
        // leaves the footer loading.
        loaded(10)
    }

    @Test
    fun manualsListOpensTheProductManual() {
        val screen = open<SpecificationDeviceListActivity>(route("/service/activity/SpecificationDeviceListActivity"))
        waitFor { screen.texts().containsAll(listOf("智能晾衣机 A1", "智能晾衣机 B2", "晾衣机", "智能门锁 S1", "门锁")) }
        // Row 1 is 智能晾衣机 B2, product 402; its name and instructions URL travel as extras.
        screen.mBinding.rvContentList.clickRow(1)
        val manual = shadowOf(app).nextStartedActivity
        assertEquals("智能晾衣机 B2", manual.getStringExtra("title"))
        assertEquals(standIn.state.product("402")!!.instructionsUrl, manual.getStringExtra("instructionsUrl"))
    }

    @Test
    fun productSearchSavesHistoryShowsItOnBlankInputAndClearsIt() {
        val search = open<ServiceDeviceSearchActivity>()
        val input = search.mBinding.etDeviceName
        input.setText("门锁")
        Thread.sleep(400)
        waitFor { search.mBinding.rvDevices.count == 1 && "智能门锁 S1" in search.texts() }
        // The history layout is hidden while results show.
        assertFalse(search.mBinding.clHistoryLayout.isShown)
        search.mBinding.rvDevices.clickRow(0)
        // Opening a result saves it as the only history entry, opens its manual and finishes the
        // search screen.
        assertEquals("智能门锁 S1", SpecificationSearchManager.getSearchHistory()!!.single().productName)
        assertEquals("智能门锁 S1", shadowOf(app).nextStartedActivity.getStringExtra("title"))
        assertTrue(search.isFinishing)

        val again = open<ServiceDeviceSearchActivity>()
        val rows = again.mBinding.rvDevices
        // A new screen with empty input lists the saved history.
        waitFor { "智能门锁 S1" in again.texts() }
        again.mBinding.etDeviceName.setText("晾衣机")
        Thread.sleep(400)
        waitFor { rows.count == 2 }
        again.mBinding.etDeviceName.setText(" ")
        Thread.sleep(400)
        // Whitespace-only input counts as blank: the history layout and its single entry come
        // back.
        waitFor { rows.count == 1 && again.mBinding.clHistoryLayout.isShown && "智能门锁 S1" in again.texts() }
        again.mBinding.tvItemClearTheHistory.performClick()
        // Clearing empties the list at once, with no wait, and the stored history then reads back
        // as null, not an empty list.
        assertEquals(0, rows.count)
        assertNull(SpecificationSearchManager.getSearchHistory())
    }
}

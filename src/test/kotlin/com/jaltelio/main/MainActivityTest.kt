/*
 * Covers the main screen as a whole: the bottom navigation between the home, scene and service
 * tabs, leaving on a double back press, the startup checks for a pending account cancellation and
 * for the app version, the session ping and its end on a 401, and what the service and scene tabs
 * show and open. Tests launch with launchMain, drive the screen with clicks and advance(...), and
 * read the results from standIn.state, toasts, dialogs and the intents the application was asked
 * to start. closeMain runs after every test.
 */
package com.jaltelio.main

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.jaltelio.main.ui.scene.MySceneFragment
import com.jaltelio.main.ui.scene.PromotionScenarioFragment
import com.jaltelio.scene.activity.RecommendedScenariosActivity
import com.jaltelio.main.ui.scene.SceneFragment
import com.jaltelio.bluetooth.EquipmentModelListActivity
import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.scene.activity.CreateSceneActivity
import com.jaltelio.scene.activity.SceneLogActivity
import com.alibaba.fastjson.JSON
import com.jaltelio.service.activity.EquipmentServiceActivity
import com.jaltelio.service.activity.ServiceMyDeviceActivity
import com.jaltelio.service.activity.ServiceProgressQueryActivity
import com.jaltelio.service.activity.SpecificationDeviceListActivity
import android.net.ConnectivityManager
import com.jaltelio.main.ui.service.ServiceFragment
import com.jaltelio.mine.activity.CancelAccountWaitActivity
import androidx.lifecycle.ViewModelProvider
import com.jaltelio.main.viewmodel.SharedDevicesViewModel
import com.jaltelio.network.manager.TokenManager
import com.jaltelio.stubs.api.StandInMember
import com.jaltelio.support.StandInRule
import com.jaltelio.support.clickText
import com.jaltelio.support.lastToast
import com.jaltelio.support.visibleTexts
import com.jaltelio.support.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val standIn = StandInRule()

    private val context get() = RuntimeEnvironment.getApplication()
    private val app get() = shadowOf(context)

    @After
    fun close() = closeMain()

    /**
     * Selecting the item's id switches tabs; the short advance lets the fragment change take
     * place.
     */
    private fun MainActivity.open(tab: Int) {
        mBinding.navView.selectedItemId = tab
        advance(20)
    }

    /**
     * Needs the service fragment's view to exist, or the !! fails.
     */
    private fun MainActivity.service() = tabs().filterIsInstance<ServiceFragment>().first().mBinding!!

    /** Clicks [view] and gives the screen that it opened. */
    private fun opened(view: View): Intent {
        view.performClick()
        // Taking the intent with nextStartedActivity removes it, so the next call sees only the
        // start made by its own click.
        waitFor { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    @Test
    fun startsOnThreeTabsThatKeepTheirStateAndLeavesOnDoubleBack() {
        val main = launchMain()
        // Waits for both the version answer and the device list before checking the dialogs.
        waitFor { main.mViewModel.appVersionLiveData.value != null && main.window.decorView.visibleTexts().contains("客厅晾衣机") }
        val nav = main.mBinding.navView
        assertEquals(listOf("首页", "场景", "服务"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        assertEquals(R.id.navi_home, nav.selectedItemId)
        assertNull("an equal version offers no update", ShadowDialog.getLatestDialog())
        val home = main.home()
        // Leaves the home pager on page 2, so the check below can confirm the page was kept.
        home.mBinding!!.viewPager.setCurrentItem(2, false)

        main.open(R.id.navi_system)
        assertTrue(home.isHidden && main.tabs().filterIsInstance<SceneFragment>().first().isVisible)
        main.open(R.id.navi_mine)
        assertTrue(main.tabs().filterIsInstance<ServiceFragment>().first().isVisible)
        main.open(R.id.navi_home)
        // Switching tabs hides and shows the same fragment instead of recreating it, so the pager
        // is still on page 2.
        assertSame(home, main.home())
        assertFalse(home.isHidden)
        assertEquals(2, home.mBinding!!.viewPager.currentItem)

        advance(3000)
        main.onBackPressed()
        // The first press only warns with a toast, and the second, made right after it, finishes
        // the activity.
        assertEquals("再按一次退出程序", lastToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun anAccountPendingCancellationOpensItsScreen() {
        // With the cancellation flag set, startup opens the cancellation-wait screen.
        standIn.state.user("1")!!.logOutApply = true
        launchMain()
        waitFor { app.nextStartedActivity?.component?.className == CancelAccountWaitActivity::class.java.name }
    }

    @Test
    fun offersAForcedUpdateThenDownloadsAndInstallsIt() {
        // A newer version marked as forced makes startup show the update dialog with its
        // description.
        standIn.state.appVersion.apply { version = "1.1.0"; forceFlag = true; description = "新增场景日志" }
        val main = launchMain()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(dialog.visibleTexts().containsAll(listOf("发现新版本", "新增场景日志")))
        dialog.clickText("立即更新")
        // Once the download finishes, an ACTION_VIEW install intent is started with the APK MIME
        // type and a URI from the app's file provider.
        waitFor { app.peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = app.nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.jaltelio.app.fileProvider", install.data!!.authority)
        // The downloaded file is 4096 bytes, saved as arrow.apk in the external cache, and a
        // notification has been posted.
        assertEquals(4096L, File(main.externalCacheDir, "arrow.apk").length())
        val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(notifications).allNotifications.isNotEmpty())

        val again = launchMain()
        // The second launch must show a new dialog, which is told apart from the first by its
        // decor view.
        waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.window!!.decorView != dialog } == true }
        ShadowDialog.getLatestDialog().window!!.decorView.clickText("以后再说")
        assertTrue("a declined forced update closes the app", again.isFinishing)
    }

    @Test
    fun keepsTheSessionAliveAndSignsOutOnA401() {
        val main = launchMain()
        // Startup registers the push registration id as the token of user "1".
        waitFor { standIn.state.pushTokens["1"] == JPushInterface.getRegistrationID(context) }
        main.open(R.id.navi_mine)
        waitFor { main.service().rvMydeviceList.adapter!!.itemCount == 3 }
        // A minute of scheduler time sends one ping, and a screen-on broadcast sends another.
        advance(60_000)
        waitFor { standIn.state.pings.size == 1 }
        context.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        waitFor { standIn.state.pings.size == 2 }

        // Once the tokens are cleared, the next ping is answered with a 401, which signs the user
        // out and hides the service tab's device section.
        synchronized(standIn.state) { standIn.state.tokens.clear() }
        advance(60_000)
        waitFor { !TokenManager.isLogin() && !main.service().clServiceMydeviceLayout.isShown }
        // The home's device poll of the same minute gets its 401 too: let it land before signing in.
        Thread.sleep(500)
        advance(20)
        // Signed out, the service tab's install button offers sign-in.
        main.service().ivItemInstall.performClick()
        waitFor { TokenManager.isLogin() && main.service().clServiceMydeviceLayout.isShown }
    }

    @Test
    fun serviceTabShowsTheFirstThreeDevicesAndOpensTheServices() {
        // A second membership, so the user belongs to more than one family while the service tab
        // loads.
        standIn.state.members += StandInMember("299", "102", "1", "1", "小明")
        val main = launchMain()
        main.open(R.id.navi_mine)
        val service = main.service()
        waitFor { service.rvMydeviceList.visibleTexts() == listOf("客厅晾衣机", "卧室晾衣机", "入户门锁") }
        // The first device opens its service screen, and the screen gets id "501" as "devicesid".
        val device = opened(service.rvMydeviceList.tile(0))
        assertEquals(EquipmentServiceActivity::class.java.name to "501", device.component!!.className to device.getStringExtra("devicesid"))
        // Each view is paired with the screen it must open.
        listOf(
            service.tvItemDeviceAll to ServiceMyDeviceActivity::class.java,
            service.tvItemProgressSquery to ServiceProgressQueryActivity::class.java,
            service.ivItemSpecification to SpecificationDeviceListActivity::class.java
        ).forEach { (view, screen) -> assertEquals(screen.name, opened(view).component!!.className) }

        service.ivItemInstall.performClick()
        // Without WeChat installed, the install button only shows a toast.
        assertEquals("请先安装微信客户端", lastToast())
        val call = opened(service.clItemCustomerServiceHotline)
        // The hotline opens the dialer with a tel: URI and does not call.
        assertEquals(Intent.ACTION_DIAL to "tel:000000000", call.action to call.dataString)
    }

    private fun MainActivity.scenes() = tabs().filterIsInstance<SceneFragment>().first()

    @Test
    fun sceneTabShowsItsTabsLogAndAddMenuForTheRole() {
        val main = launchMain()
        waitFor { main.window.decorView.visibleTexts().contains("客厅晾衣机") }
        main.open(R.id.navi_system)
        val scene = main.scenes().mBinding!!
        // A deleted device leaves the MACs that the add screen gets at the next poll.
        synchronized(standIn.state) { standIn.state.devices.removeAll { it.id == "503" } }
        advance(61_000)
        waitFor { ViewModelProvider(main)[SharedDevicesViewModel::class.java].devicesLiveData.value?.size == 2 }
        assertEquals(listOf("我的场景", "推荐场景"), (0 until scene.tabHome.tabCount).map { scene.tabHome.getTabAt(it)!!.text })
        assertEquals(SceneLogActivity::class.java.name, opened(scene.ivItemSceneLogs).component!!.className)
        scene.ivItemSceneAdd.performClick()
        val add = opened(main.scenes().addDevicePopup!!.contentView.findViewById(R.id.tv_popup_add_device))
        assertEquals(EquipmentModelListActivity::class.java.name, add.component!!.className)
        // The add screen receives the MACs of the devices still left.
        assertEquals(standIn.state.devicesOf("101").map { it.mac }, JSON.parseArray(add.getStringExtra("devices"), String::class.java))
        scene.ivItemSceneAdd.performClick()
        val create = opened(main.scenes().addDevicePopup!!.contentView.findViewById(R.id.tv_popup_create_scene))
        assertEquals(CreateSceneActivity::class.java.name, create.component!!.className)
        scene.viewPager.setCurrentItem(1, false)
        val recommended = main.scenes().childFragmentManager.fragments.filterIsInstance<PromotionScenarioFragment>().first().mBinding!!
        // The recommended list holds three scenes, and its first one opens with id "901".
        waitFor { recommended.rvContentList.adapter!!.itemCount == 3 }
        val open = opened(recommended.rvContentList.tile(0))
        assertEquals(RecommendedScenariosActivity::class.java.name to "901",
            open.component!!.className to open.getStringExtra("id"))

        // Switching to family "102" as a role "2" member leaves only one scene tab and hides the
        // log button.
        standIn.state.members += StandInMember("299", "102", "1", "2", "小明")
        FamilyManager.setFamily("102", "2")
        advance(20)
        assertEquals(1, scene.tabHome.tabCount)
        assertFalse(scene.ivItemSceneLogs.isShown)
    }

    @Test
    fun mySceneCardsRunSwitchAndOpenTheEditor() {
        val main = launchMain()
        main.open(R.id.navi_system)
        val mine = main.scenes().childFragmentManager.fragments.filterIsInstance<MySceneFragment>().first().mBinding!!
        waitFor { mine.rvManualScenario.visibleTexts().containsAll(listOf("回家", "晾晒")) && mine.rvAutomaticScene.adapter!!.itemCount == 2 }
        val runs = standIn.state.sceneLogs.size
        mine.rvManualScenario.tile(0).findViewById<View>(R.id.tv_item_execute).performClick()
        // Running a manual scene shows a success toast and adds one scene log.
        waitFor { lastToast() == "执行成功" && standIn.state.sceneLogs.size == runs + 1 }
        mine.rvAutomaticScene.tile(0).findViewById<View>(R.id.sw_item_scene).performClick()
        // The switch on the first automatic scene turns scene 703 off in the state.
        waitFor { standIn.state.scenes.first { it.id == "703" }.useStatus == false }
        val edit = opened(mine.rvManualScenario.tile(1))
        // Tapping the second manual card opens the editor for scene 702 with "editscene" set to
        // "1".
        assertEquals(listOf("702", "1"), listOf(edit.getStringExtra("sceneId"), edit.getStringExtra("editscene")))

        // With no active network and a connectivity broadcast, my-scenes shows its error layout.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        advance(20)
        assertTrue(mine.layoutError.root.isShown)
    }
}

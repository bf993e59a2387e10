/*
 * Drives the message and notification screens under Robolectric against the data held in
 * standIn.state, checking both what the screens show and what the state holds after each action.
 * Most screens are started through their own start helpers from a bare host activity. open then
 * pops the next intent that the host recorded and builds the named activity from it, so the helper
 * must start that screen before anything else is started from the host. List loads and saves are
 * awaited with waitFor, and closeMain runs after every test to destroy any main screens a test
 * launched.
 */
package com.jaltelio.news

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.jaltelio.news.activity.DeviceMessageDetailsActivity
import com.jaltelio.news.activity.DeviceNotificationManagementActivity
import com.jaltelio.news.activity.MessageNotificationActivity
import com.jaltelio.news.activity.MessageNotificationSettingsActivity
import com.jaltelio.news.activity.NotificationSettingsActivity
import com.jaltelio.news.activity.SceneNotificationManagementActivity
import com.jaltelio.news.activity.SystemMessageDetailsActivity
import com.jaltelio.news.databinding.ActivityMessageNotificationBinding
import com.jaltelio.news.databinding.ActivityNotificationSettingsBinding
import com.jaltelio.scene.activity.SceneLogActivity
import com.jaltelio.stubs.api.NewsCalls
import com.jaltelio.stubs.api.StandInGroup
import com.jaltelio.stubs.api.StandInMember
import com.jaltelio.support.StandInRule
import com.jaltelio.support.clickText
import com.jaltelio.support.visibleTexts
import com.jaltelio.support.waitFor
import com.jaltelio.main.closeMain
import com.jaltelio.main.home
import com.jaltelio.main.launchMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewsTest {
    @get:Rule
    val standIn = StandInRule()
    /**
     * A plain Activity that only serves as the host the start helpers launch from. It is built
     * lazily, once per test instance.
     */
    private val app by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    /**
     * A getter, so NewsCalls.settings is called again on every access instead of once.
     */
    private val settings get() = NewsCalls.settings(standIn.state, "1")

    /** Opens the screen that [start] starts, with the intent it builds. */
    private fun <T : Activity> open(start: () -> Unit): T {
        start()
        // Pops the intent that start recorded on the host, and Class.forName on its component name
        // picks the class. The cast to Class<T> is unchecked, so a wrong T only fails where the
        // result is used.
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    @After
    fun close() = closeMain()

    /**
     * Each call pops one intent from the host's queue, so calls must follow the clicks in the same
     * order.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Throws NoSuchElementException when no message in state has that title.
     */
    private fun messageId(title: String) = standIn.state.messages.first { it.title == title }.id

    /**
     * Waits until the adapter holds exactly count items and at least one row view is attached, so
     * that a row lookup right after does not hit a missing holder.
     */
    private fun RecyclerView.rowsShown(count: Int) = waitFor { adapter!!.itemCount == count && childCount > 0 }

    /**
     * The non-null assertion fails when the position has no laid-out holder.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Searches only the attached child views, so the text of a row scrolled out of view is not
     * found. Clicks the first row whose visible texts contain text.
     */
    private fun RecyclerView.clickRow(text: String) =
        (0 until childCount).map { getChildAt(it) }.first { text in it.visibleTexts() }.performClick()

    /**
     * Opens the message list and waits for its first page of ten rows.
     */
    private fun messages(): Pair<MessageNotificationActivity, ActivityMessageNotificationBinding> {
        val activity = open<MessageNotificationActivity> { MessageNotificationActivity.start(app) }
        val binding = activity.mBinding
        binding.rvContentList.rowsShown(10)
        return activity to binding
    }

    @Test
    fun messageListFiltersByFamilyAndClears() {
        // Adds a member record for group "102" before the list opens; the popup entries and the
        // visitor check below are read with it in place.
        standIn.state.members += StandInMember("204", "102", "1", "2", "小明")
        val (activity, binding) = messages()
        assertEquals("家庭邀请", binding.rvContentList.row(0).visibleTexts()[0])
        binding.tvItemFamilySelect.performClick()
        val popup = activity.familyFamilyManagementPopup!!
        // The popup lists the all-families entry first, then each family by name, in this order.
        waitFor { popup.isShowing && popup.contentView.visibleTexts() == listOf("全部家庭", "我的家", "小红的家") }
        (popup.contentView as RecyclerView).clickRow("我的家")
        // Choosing a family changes the selector's text and reloads the list, whose first row is
        // then "系统通知" instead of "家庭邀请".
        waitFor { binding.tvItemFamilySelect.text == "我的家" && binding.rvContentList.row(0).visibleTexts()[0] == "系统通知" }

        binding.tvItemRead.performClick()
        binding.rvContentList.rowsShown(7)
        // State still holds 8 messages after marking them read; only the clear below removes any.
        assertEquals(8, standIn.state.messages.size)
        binding.tvItemClearMessage.performClick()
        // Confirms the clear in the latest dialog. Afterwards only the message titled "家庭邀请"
        // remains in state.
        ShadowDialog.getLatestDialog().window!!.decorView.clickText("确认")
        waitFor { binding.llEmptyLayout.visibility == View.VISIBLE }
        assertEquals(listOf("家庭邀请"), standIn.state.messages.map { it.title })

        // A visitor of 小红的家 sees its messages without the clear buttons.
        binding.tvItemFamilySelect.performClick()
        // The same popup object is shown again by clicking the selector a second time.
        waitFor { popup.isShowing }
        (popup.contentView as RecyclerView).clickRow("小红的家")
        binding.rvContentList.rowsShown(1)
        assertFalse(binding.tvItemClearMessage.isShown || binding.tvItemRead.isShown)
    }

    @Test
    fun messageListPagesByTenAndAgainInAnotherFamily() {
        val (activity, binding) = messages()
        // autoLoadMore(0) returns true while another page can load, and the list grows from 10 to
        // 12 rows.
        assertTrue(binding.refreshLayout.autoLoadMore(0))
        binding.rvContentList.rowsShown(12)
        // Lets two seconds of main-looper time pass before load-more is asked again. It now
        // returns false after the last page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(binding.refreshLayout.autoLoadMore(0))
        binding.tvItemFamilySelect.performClick()
        val popup = activity.familyFamilyManagementPopup!!
        waitFor { popup.isShowing && popup.contentView.visibleTexts().contains("我的家") }
        (popup.contentView as RecyclerView).clickRow("我的家")
        // Switching family starts again from a first page of ten, and load-more works there too,
        // giving 11 rows.
        binding.rvContentList.rowsShown(10)
        assertTrue(binding.refreshLayout.autoLoadMore(0))
        binding.rvContentList.rowsShown(11)
    }

    @Test
    fun tappingAMessageMarksItReadAndOpensItsDetailByCategory() {
        val (_, binding) = messages()
        // Looks up row 0 anew on each call, so the label of the current row view is read.
        val label = { binding.rvContentList.row(0).findViewById<View>(R.id.v_read_label).visibility }
        assertEquals(View.VISIBLE, label())
        binding.rvContentList.row(0).performClick()
        // Row 0 opens SystemMessageDetailsActivity, row 2 opens DeviceMessageDetailsActivity with
        // the message id as an extra, and row 3 opens SceneLogActivity.
        assertEquals(SystemMessageDetailsActivity::class.java.name, started().component!!.className)
        waitFor { label() == View.GONE }
        assertTrue(standIn.state.messages.first { it.title == "家庭邀请" }.read)

        binding.rvContentList.row(2).performClick()
        val device = started()
        assertEquals(DeviceMessageDetailsActivity::class.java.name, device.component!!.className)
        assertEquals(standIn.state.messages.first { it.deviceId == "501" }.id, device.getStringExtra("messageId"))

        binding.rvContentList.row(3).performClick()
        // The scene log is started through the application rather than the host, so its intent is
        // read from the application's shadow.
        val log = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SceneLogActivity::class.java.name, log.component!!.className)
        // The log id passed is that of the newest scene log by time, together with group "101".
        assertEquals(standIn.state.sceneLogs.maxBy { it.time }.id, log.getStringExtra("logid"))
        assertEquals("101", log.getStringExtra("groupId"))
    }

    @Test
    fun theHomeHeaderOpensTheMessagesWhereAnInvitationIsAccepted() {
        val main = launchMain()
        // The message icon in the home header starts the list; its intent is taken from the main
        // activity's shadow.
        main.home().mBinding!!.ivMessage.performClick()
        val list = Robolectric.buildActivity(MessageNotificationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        list.mBinding.rvContentList.rowsShown(10)
        list.mBinding.rvContentList.row(0).performClick()
        val detail = Robolectric.buildActivity(SystemMessageDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val screen = detail.window.decorView
        // Waits until the invitation text and both buttons are on screen before clicking.
        waitFor { screen.visibleTexts().containsAll(listOf("小红邀请你加入“小红的家”", "拒绝", "接受")) }
        screen.clickText("接受")
        waitFor { detail.isFinishing }
        // Accepting finishes the detail, and the member record looked up with "102" and "1" then
        // has role "1".
        assertEquals("1", standIn.state.member("102", "1")!!.role)
        list.mBinding.tbTitle.rightIconView.performClick()
        assertEquals(NotificationSettingsActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun deviceMessageShowsItsDeviceRoomAndFamily() {
        // The detail shows the title, the content, the creation time and one line that joins the
        // device, room and family names.
        val bedroom = open<DeviceMessageDetailsActivity> { DeviceMessageDetailsActivity.start(app, messageId("卧室晾衣机")) }
        waitFor { bedroom.window.decorView.visibleTexts() == listOf("卧室晾衣机", "晾杆已降到底部",
            standIn.state.messages.first { it.title == "卧室晾衣机" }.createTime, "设备：卧室晾衣机\n房间：卧室\n家庭：我的家") }
        val removed = open<DeviceMessageDetailsActivity> { DeviceMessageDetailsActivity.start(app, messageId("阳台晾衣机")) }
        // The second message's device line starts with "设备：已删除" instead of naming a device.
        waitFor { removed.window.decorView.visibleTexts().any { it.startsWith("设备：已删除") } }
    }

    @Test
    fun notificationSettingsSaveEachSwitchAndDoNotDisturb() {
        // Category "2" is switched off before the screen opens, so the third switch starts
        // unchecked and the scene management row stays hidden.
        settings.categories["2"] = false
        val activity = open<NotificationSettingsActivity> { NotificationSettingsActivity.start(app) }
        val binding: ActivityNotificationSettingsBinding = activity.mBinding
        waitFor { binding.tvNoDisturbing.text == "未开启" }
        assertTrue(binding.switchOnSystem.isChecked && binding.switchOnDevice.isChecked && !binding.switchOnScene.isChecked)
        assertTrue(binding.clItemDeviceNotificationManagement.isShown && !binding.clItemSceneNotificationManagement.isShown)
        // Clicking the device row stores category "1" as false and hides the device management
        // row; each management row follows its switch.
        binding.clItemDeviceNotification.performClick()
        waitFor { settings.categories["1"] == false }
        assertFalse(binding.clItemDeviceNotificationManagement.isShown)

        binding.clItemNoDisturbing.performClick()
        val disturb = Robolectric.buildActivity(MessageNotificationSettingsActivity::class.java, started()).setup().get()
        val screen = disturb.window.decorView
        assertTrue(screen.visibleTexts().containsAll(listOf("22:00", "08:00")))
        // Turns do-not-disturb on, then replaces 22:00 with 23:30 through the time picker's
        // positive button.
        disturb.mBinding.switchOnDisturb.performClick()
        screen.clickText("22:00")
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(23, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.clickText("保存")
        // Saving finishes the screen, and the settings screen then shows "已开启". The begin time is
        // stored as "23:30".
        waitFor { disturb.isFinishing && binding.tvNoDisturbing.text == "已开启" }
        assertEquals("23:30", settings.beginTime)
    }

    @Test
    fun perDeviceAndPerSceneSwitchesFlipAndSave() {
        standIn.state.groups += StandInGroup("103", "新家", "1")
        // Adds group "103" with a membership for user "1", so it appears in the family popup. No
        // devices are added for it, and the list later shows the empty layout.
        standIn.state.members += StandInMember("203", "103", "1", "0", "小明")
        val activity = open<DeviceNotificationManagementActivity> { DeviceNotificationManagementActivity.start(app) }
        val list = activity.mBinding.rvDeviceNotificationList
        list.rowsShown(3)
        list.clickRow("入户门锁")
        // Relations are keyed as a prefix, a slash and an id: "1/503" for this device list, and
        // "2/702" for the scene list below.
        waitFor { settings.relations["1/503"] == false }
        // Row 2 is the clicked lock's row, and its switch now shows unchecked.
        assertFalse(list.row(2).findViewById<CompoundButton>(R.id.switch_on_notification).isChecked)
        activity.mBinding.tvTopFamily.performClick()
        val popup = activity.familyFamilyManagementPopup!!
        waitFor { popup.isShowing && popup.contentView.visibleTexts() == listOf("全部家庭", "我的家", "新家") }
        (popup.contentView as RecyclerView).clickRow("新家")
        waitFor { activity.mBinding.llEmptyLayout.isShown && list.adapter!!.itemCount == 0 }

        val scenes = open<SceneNotificationManagementActivity> { SceneNotificationManagementActivity.start(app) }
        scenes.mBinding.rvDeviceNotificationList.rowsShown(4)
        scenes.mBinding.rvDeviceNotificationList.clickRow("晾晒")
        waitFor { settings.relations["2/702"] == false }
    }
}

/*
 * Drives the family screens under Robolectric (family details, member management, room management,
 * invitations and the visible-devices picker) and checks both what they show and what ends up in
 * standIn.state. Screens are opened the way the app opens them: each activity is built from the
 * intent that the previous screen, or the bare host activity, last started. Helpers find a row by
 * its exact text and climb to its clickable parent, fill and confirm the name dialog, answer a
 * picker that was started for a result, and read an invitation back by decoding the QR bitmap. The
 * tests rely on the members, rooms and devices that the rule's state holds for family "101".
 */
package com.jaltelio.family

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.jaltelio.base.ext.toJson
import com.jaltelio.common.model.InviteCode
import com.jaltelio.stubs.api.FamilyCalls
import com.jaltelio.stubs.api.StandInMember
import com.jaltelio.stubs.api.StandInRoom
import com.jaltelio.support.StandInRule
import com.jaltelio.support.clickText
import com.jaltelio.support.lastToast
import com.jaltelio.support.visibleTexts
import com.jaltelio.support.waitFor
import com.jaltelio.main.closeMain
import com.jaltelio.main.home
import com.jaltelio.main.launchMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FamilyTest {
    @get:Rule
    val standIn = StandInRule()
    /**
     * A plain Activity, built on first use, that serves as the caller for the static start(...)
     * helpers, so open() can pick up the intent they started.
     */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Kept as a controller so close() can take it through its lifecycle; it stays null in tests
     * that never open the family page, and then the safe calls skip it.
     */
    private var familyPage: ActivityController<FamilyDetailsActivity>? = null

    /** Closes the screens whose observers of the app-wide buses would outlive the test. */
    @After
    fun close() {
        // Pause and stop run before destroy so the activity passes through the lifecycle states in
        // their normal order.
        familyPage?.pause()?.stop()?.destroy()
        closeMain()
    }

    /** Builds the activity that the last start(...) from [from] asked for. */
    private fun <T : Activity> open(type: Class<T>, from: Activity = host): T =
        Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()

    /**
     * FIND_VIEWS_WITH_TEXT also matches views whose text only contains [text], ignoring case, so
     * the filter keeps the first view whose whole text equals it: "红红" does not pick a label
     * reading "小红同学". It throws when no view matches.
     */
    private fun View.textView(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .first { (it as TextView).text.toString() == text }

    /** Taps the row that shows [text]. */
    private fun View.tapRow(text: String) {
        // Starts at the label and climbs to the nearest ancestor with a click listener; that is
        // the label itself when the label is clickable.
        var v = textView(text)
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /**
     * The decor view lets findViewById and clickText search the whole window of the newest dialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * Serves both the rename dialog and the new-room dialog; both must contain et_edit_name, and
     * both calls to dialog() reach the same dialog as long as setText opens no other.
     */
    private fun enterName(name: String) {
        dialog().findViewById<EditText>(R.id.et_edit_name).setText(name)
        dialog().clickText("确定")
    }

    /** Answers the visible-devices screen that [caller] launched, tapping [taps] there. */
    private fun pickDevices(caller: Activity, vararg taps: String) {
        // Taking nextStartedActivityForResult consumes the pending start, and the same request is
        // passed to receiveResult so the result is matched to its request.
        val request = shadowOf(caller).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(SetUpVisibleDevicesActivity::class.java, request).setup().get()
        // The device list is taken as loaded once device 503's name, "入户门锁", shows.
        waitFor { picker.window.decorView.visibleTexts().contains("入户门锁") }
        // Taps run in order: with "全部设备" then "客厅晾衣机", the first tap turns the all-devices choice
        // off and the second picks device 501 alone, which the invite test reads back as "false
        // 501".
        taps.forEach { picker.window.decorView.tapRow(it); waitFor { true } }
        picker.window.decorView.clickText("完成")
        // The picker's own result intent goes back to the caller as RESULT_OK, and Robolectric
        // delivers it to the caller's onActivityResult.
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
    }

    /**
     * Reads the bitmap as ARGB pixels, row by row with a stride of its width, turns them into
     * luminance, thresholds them with HybridBinarizer and decodes a QR code; QRCodeReader throws
     * if it finds none.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    /** The invitation whose code the screen's QR code carries. */
    private fun invitationOn(qr: ImageView) = Gson().fromJson(decode((qr.drawable as BitmapDrawable).bitmap),
        InviteCode::class.java).let { code -> standIn.state.invitations.single { it.code == code.code } }

    /**
     * The old drawable is taken before the action, and the wait compares by identity, so any newly
     * set image counts even when it equals the old one, while an unchanged or cleared one does
     * not.
     */
    private fun waitForNewQr(qr: ImageView, action: () -> Unit) {
        val old = qr.drawable
        action()
        waitFor { qr.drawable != null && qr.drawable !== old }
    }

    @Test
    fun theHomeHeaderOpensTheFamilyPageWhichFollowsMemberAndRoomChanges() {
        // A second member in family "101", so the family page lists a visitor row under the
        // creator.
        standIn.state.members += StandInMember("203", "101", "2", "2", "红红")
        val main = launchMain()
        waitFor { main.home().mBinding!!.tvFamilyName.text == "我的家" }
        main.home().mBinding!!.tvFamilyManage.performClick()
        // Stored in familyPage so close() destroys it after the test.
        familyPage = Robolectric.buildActivity(FamilyDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val page = familyPage!!.get()
        val screen = page.window.decorView
        // The whole list is compared in order, including "2个房间" for the two rooms the state holds
        // before 书房 is added below.
        waitFor { screen.visibleTexts() == listOf("家庭管理", "我的家", "房间管理", "2个房间", "小明", "创建者", "红红", "访客", "邀请成员") }

        screen.tapRow("红红")
        val member = open(MemberManagementActivity::class.java, page)
        // The filter keeps only these three strings, so the check covers their order and presence
        // and ignores the rest of the screen.
        assertEquals(listOf("小红", "红红", "访客"), member.window.decorView.visibleTexts().filter { it in listOf("小红", "红红", "访客") })
        member.window.decorView.tapRow("红红")
        enterName("小红同学")
        // The rename is made on the member screen, yet it shows on the family page that is still
        // open beneath it, without that page being reopened.
        waitFor { screen.visibleTexts().contains("小红同学") }

        page.mBinding.clFamilyItemRoom.performClick()
        open(RoomManagementActivity::class.java, page).window.decorView.clickText("新建房间")
        enterName("书房")
        // The count goes from 2 to 3 rooms once 书房 is created.
        waitFor { page.mBinding.tvFamilyRoomCount.text == "3个房间" }

        page.mBinding.tvFamilyInvite.performClick()
        val invite = open(InviteFamilyActivity::class.java, page)
        waitFor { invite.mBinding.ivQrCode.drawable != null }
        assertEquals("101", invitationOn(invite.mBinding.ivQrCode).groupId)
    }

    @Test
    fun invitesByQrCodeAndByPhone() {
        // Role "0" shows the permission and visible-device rows; role "1", in the next test, hides
        // both.
        InviteFamilyActivity.start(host, "101", "0")
        val activity = open(InviteFamilyActivity::class.java)
        val b = activity.mBinding
        waitFor { b.ivQrCode.drawable != null }
        var invitation = invitationOn(b.ivQrCode)
        // The first invitation grants role 2 and all devices, listing 501, 502 and 503, the three
        // devices of family "101".
        assertEquals("101 2 true 501,502,503", invitation.run { "$groupId $role $deviceIdsAll $deviceIds" })

        waitForNewQr(b.ivQrCode) {
            b.clFamilyItemMemberPermissions.performClick()
            dialog().clickText("管理员")
        }
        waitForNewQr(b.ivQrCode) {
            b.clFamilyItemVisibleDevice.performClick()
            pickDevices(activity, "全部设备", "客厅晾衣机")
        }
        val old = invitation
        // Refresh issues a new code but keeps the chosen role and devices, as the next two
        // assertions show.
        waitForNewQr(b.ivQrCode) { activity.window.decorView.clickText("刷新") }
        invitation = invitationOn(b.ivQrCode)
        assertFalse(old.code == invitation.code)
        assertEquals("1 false 501", invitation.run { "$role $deviceIdsAll $deviceIds" })
        assertEquals("管理员 1个设备", "${b.tvFamilyMemberPermissions.text} ${b.tvFamilyVisibleDevice.text}")

        b.etNewPhone.setText("13900000000")
        // This sleeps in real time before the wait for the invite button to become enabled.
        Thread.sleep(400)
        waitFor { b.tvItemInviteFamilyInvite.isEnabled }
        b.tvItemInviteFamilyInvite.performClick()
        waitFor { activity.isFinishing }
        assertEquals("邀请成功！", lastToast())
        val message = standIn.state.messages.last()
        // The message sent to user "2" carries the invitation's code as its relationId, which is
        // how the sent invitation is found.
        val sent = standIn.state.invitations.single { it.code == message.relationId }
        assertEquals("2 13900000000 1 501", "${message.userId} ${sent.phone} ${sent.role} ${sent.deviceIds}")
    }

    @Test
    fun invitePhoneIsCheckedAndAnAdminSetsNoPermissions() {
        InviteFamilyActivity.start(host, "101", "1")
        val activity = open(InviteFamilyActivity::class.java)
        val b = activity.mBinding
        // An inviter with role "1" sees neither the permission row nor the device row.
        assertFalse(b.clFamilyItemMemberPermissions.isShown || b.clFamilyItemVisibleDevice.isShown)
        // Each pair is a phone and the toast it must produce: only spaces, a number that fails the
        // format check, and a well-formed number that no user has.
        listOf("           " to "请输入新手机号", "12345678901" to "请输入正确的手机号码", "13700000000" to "该手机号未注册")
            .forEach { (phone, toast) ->
                b.etNewPhone.setText(phone)
                b.tvItemInviteFamilyInvite.performClick()
                waitFor { lastToast() == toast }
            }
        // None of the rejected numbers closes the screen.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun managesAMember() {
        val state = standIn.state
        val member = StandInMember("203", "101", "2", "2", "红红")
        state.members += member
        // A member without a device list.
        val json = FamilyCalls.member(state, member).toJson().replace("\"deviceIds\":\"\"", "\"deviceIds\":null")

        // A viewer with role "2" gets no remove button, and the permission row only refuses with a
        // toast.
        MemberManagementActivity.start(host, "101", json, "2")
        val visitorView = open(MemberManagementActivity::class.java)
        assertEquals(View.GONE, visitorView.mBinding.tvItemRemoveMember.visibility)
        visitorView.mBinding.clFamilyItemMemberPermissions.performClick()
        assertEquals("当前权限不能修改成员权限！", lastToast())
        // The owner's own page, opened by an owner, also hides the remove button.
        val owner = FamilyCalls.member(state, state.member("101", "1")!!).toJson()
        MemberManagementActivity.start(host, "101", owner, "0")
        assertEquals(View.GONE, open(MemberManagementActivity::class.java).mBinding.tvItemRemoveMember.visibility)

        MemberManagementActivity.start(host, "101", json, "0")
        val activity = open(MemberManagementActivity::class.java)
        val screen = activity.window.decorView
        screen.tapRow("访客")
        dialog().clickText("管理员")
        // The member object added above is updated in place, so the waits read its fields
        // directly.
        waitFor { member.role == "1" }
        assertEquals("", member.deviceIds)
        // Because the member was given no device list, its visible-devices row reads "全部".
        screen.tapRow("全部")
        pickDevices(activity, "全部设备", "入户门锁")
        // Tapping "全部设备" clears the all-devices choice, and "入户门锁" then picks device 503 alone.
        waitFor { member.deviceIds == "503" && !member.deviceIdsAll }
        assertEquals("1个设备", activity.mBinding.tvFamilyVisiblePermission.text.toString())

        screen.clickText("移除成员")
        dialog().clickText("确认")
        waitFor { activity.isFinishing }
        // Confirming the removal deletes the member from the state and closes the screen.
        assertNull(state.member("101", "2"))
    }

    /** Drags the row at [from] onto the row at [to], as a finger would after a long press. */
    private fun drag(rv: RecyclerView, from: Int, to: Int) {
        // Waits until the source row has been bound, since rows load asynchronously.
        waitFor { rv.findViewHolderForAdapterPosition(from) != null }
        val row = rv.findViewHolderForAdapterPosition(from)!!.itemView
        val target = rv.findViewHolderForAdapterPosition(to)!!.itemView
        // Events go to the RecyclerView itself, at x = 10 and with time 0, so its touch handling
        // sees the whole gesture.
        fun touch(action: Int, y: Float) = rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        touch(MotionEvent.ACTION_DOWN, row.top + row.height / 2f)
        // The long click comes between the down event and the moves, as a press held on the row
        // would.
        row.performLongClick()
        // The first move only takes the touch from the row; the second one drags.
        repeat(2) { touch(MotionEvent.ACTION_MOVE, target.top + row.height / 2f - 2) }
        // Every point is 2 px above the target's middle: with rows 100 px high, dragging row 2
        // (top 200) onto row 0 goes down at y = 250 and moves and lifts at y = 48.
        touch(MotionEvent.ACTION_UP, target.top + row.height / 2f - 2)
    }

    @Test
    fun managesRooms() {
        val state = standIn.state
        RoomManagementActivity.start(host, "101", "0")
        val activity = open(RoomManagementActivity::class.java)
        val screen = activity.window.decorView
        // Reads the room names for "101" in their stored order each time it is called.
        val names = { state.roomsOf("101").map { it.name } }
        waitFor { screen.visibleTexts().containsAll(listOf("客厅", "卧室")) }

        screen.tapRow("客厅")
        enterName("起居室")
        waitFor { screen.visibleTexts().contains("起居室") }
        screen.clickText("新建房间")
        enterName("书房")
        waitFor { screen.visibleTexts().contains("书房") }
        // The renamed room keeps its place, and the new room is added last.
        assertEquals(listOf("起居室", "卧室", "书房"), names())

        screen.clickText("编辑")
        // Moves 书房 from position 2 to the top; the new order reaches the state only after "完成" is
        // tapped.
        drag(activity.mBinding.rvRoomManagement, 2, 0)
        screen.clickText("完成")
        waitFor { names() == listOf("书房", "起居室", "卧室") }

        screen.clickText("编辑")
        // The delete icon is looked up in the parent of the room's label, so it must share that
        // parent with the label.
        val tapDelete = { room: String ->
            waitFor { true } // lays the rows out again
            (screen.textView(room).parent as View).findViewById<View>(R.id.iv_room_delete).performClick()
        }
        listOf("起居室", "卧室").forEach { room ->
            tapDelete(room)
            dialog().clickText("继续删除")
            waitFor { !names().contains(room) }
        }
        // Deleting both rooms also removed every device of family "101", since all of them were in
        // those rooms.
        assertEquals(0, state.devicesOf("101").size)
        tapDelete("书房")
        // The last room cannot be deleted.
        assertEquals("请至少保留1个房间", lastToast())

        // A role "2" viewer sees no "新建房间" button, and tapping a room only brings a toast.
        RoomManagementActivity.start(host, "101", "2")
        val visitorScreen = open(RoomManagementActivity::class.java).window.decorView
        waitFor { visitorScreen.visibleTexts().contains("书房") }
        assertFalse(visitorScreen.visibleTexts().contains("新建房间"))
        visitorScreen.tapRow("书房")
        assertEquals("暂无房间编辑权限", lastToast())

        // Adding 29 rooms to the one that is left makes 30, with ids "90" to "928" and sort values
        // 10 to 38.
        repeat(29) { state.rooms += StandInRoom("9$it", "101", "房间$it", 10 + it) }
        RoomManagementActivity.start(host, "101", "0")
        val full = open(RoomManagementActivity::class.java)
        waitFor { full.mBinding.rvRoomManagement.adapter!!.itemCount == 30 }
        full.window.decorView.clickText("新建房间")
        // With 30 rooms, creating another is refused.
        assertEquals("每个家庭最多创建30个房间", lastToast())
    }
}

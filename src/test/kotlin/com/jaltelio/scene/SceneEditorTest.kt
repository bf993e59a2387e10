/*
 * Exercises the scene editor, CreateSceneActivity, from end to end. It opens the editor through
 * its ARouter path, adds triggers and actions through the chooser screens and dialogs that those
 * clicks bring up, then checks the scenes in standIn.state after saving. Before each test,
 * FamilyManager is set to family "101" with "0", and closeActivities runs after it. Between steps,
 * idle or waitFor lets queued work and bus posts arrive before the next check.
 */
package com.jaltelio.scene

import android.app.Activity
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.jaltelio.base.adapter.BaseBindViewHolder
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.scene.activity.CreateSceneActivity
import com.jaltelio.scene.activity.SceneEffectivePeriodActivity
import com.jaltelio.scene.activity.SceneSelectionTimeActivity
import com.jaltelio.scene.activity.SceneSelectDeviceActivity
import com.jaltelio.scene.activity.SelectSceneActivity
import com.jaltelio.scene.activity.TriggerSceneDeviceActivity
import com.jaltelio.scene.activity.ExecuteSceneDeviceActivity
import com.jaltelio.scene.databinding.LayoutSceneExecuteBinding
import com.jaltelio.scene.widget.ExecuteCallBack
import com.jaltelio.stubs.api.StandInDevice
import com.jaltelio.support.StandInRule
import com.jaltelio.support.clickText
import com.jaltelio.support.lastToast
import com.jaltelio.support.visibleTexts
import com.jaltelio.support.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class SceneEditorTest {
    @get:Rule
    val standIn = StandInRule()
    private val scenes get() = standIn.state.scenes

    @Before
    fun family() = FamilyManager.setFamily("101", "0")

    @After
    fun close() = closeActivities()

    private fun open(sceneId: String? = null): CreateSceneActivity {
        // When a sceneId is given, "editscene" is also set to "1"; otherwise both extras are null.
        // The function returns only once the execute adapter has data, because addAction clicks
        // its last row.
        ARouter.getInstance().build("/scene/activity/CreateSceneActivity")
            .withString("sceneId", sceneId).withString("editscene", sceneId?.let { "1" }).navigation()
        return started<CreateSceneActivity>().also { a -> waitFor { a.executeSceneAdapter.data.isNotEmpty() } }
    }

    /**
     * Clicks save and, when a toast text is given, checks that the latest toast matches it.
     */
    private fun CreateSceneActivity.save(toast: String? = null) {
        mBinding.tvItemFound.performClick()
        if (toast != null) assertEquals(toast, lastToast())
    }

    private fun CreateSceneActivity.addCondition(option: String) {
        // The last trigger row is the add row, and clicking it brings up the options that
        // chooseOption picks from.
        mBinding.rvTriggerList.row(mBinding.rvTriggerList.adapter!!.itemCount - 1).performClick()
        chooseOption(option)
    }

    private fun CreateSceneActivity.addAction(option: String) {
        mBinding.rvExecuteList.row(executeSceneAdapter.itemCount - 1).performClick()
        chooseOption(option)
    }

    @Test
    fun createsAnAutomaticSceneAfterTheSaveChecksInOrder() {
        var posted: Any? = null
        // Catches the post sent after a successful save, which is asserted as "succeed" at the
        // end.
        LiveDataBus.get().with("key_livedata_bus_SCENE_get_succeed").observeForever { posted = it }
        val create = open()
        // Each failing save names the first rule still unmet: an empty name, then a name with "#"
        // in it, then no trigger, then no action.
        create.save("请输入场景名称")
        create.mBinding.etSceneName.setText("开门#")
        create.save("名称仅支持中文、英文、数字的组合")
        create.mBinding.etSceneName.setText("开门晾晒")
        create.save("请设置触发条件")

        create.addCondition("设备状态变化时")
        // The device chooser lists 3 devices for family "101".
        started<SceneSelectDeviceActivity>().apply { waitFor { mBinding.rvContentList.adapter!!.itemCount == 3 } }
            .mBinding.rvContentList.clickRow("入户门锁")
        started<TriggerSceneDeviceActivity>().apply {
            waitFor { mBinding.root.visibleTexts().contains("门锁") }
            mBinding.rvContentList.clickRow("门锁")
            dialogList().clickRow("开锁")
            confirm()
            mBinding.tvItemOk.performClick()
        }
        // A device trigger row shows property and value joined by a colon.
        waitFor { create.mBinding.root.visibleTexts().contains("门锁:开锁") }
        create.save("请设置执行任务")

        create.addAction("控制设备")
        started<SceneSelectDeviceActivity>().apply { waitFor { mBinding.rvContentList.adapter!!.itemCount == 3 } }
            .mBinding.rvContentList.clickRow("客厅晾衣机")
        started<ExecuteSceneDeviceActivity>().apply {
            waitFor { mBinding.root.visibleTexts().contains("烘干温度") }
            mBinding.rvContentList.clickRow("烘干温度")
            pick("50℃")
            confirm()
            mBinding.tvItemOk.performClick()
        }
        waitFor { create.mBinding.root.visibleTexts().contains("烘干温度:50℃") }
        create.addAction("延时")
        pick("0分", "30秒")
        confirm()
        // A delay as the last action fails the save; a device or scene action must follow it.
        create.save("请在延迟任务后添加执行设备或场景")
        create.addAction("执行场景")
        started<SelectSceneActivity>().apply {
            waitFor { mBinding.root.visibleTexts().contains("回家") }
            mBinding.rvContentList.clickRow("回家")
            mBinding.tvItemOk.performClick()
        }
        waitFor { create.executeSceneAdapter.data.size == 4 }
        // Types in order are device "0", delay "2", scene "1", and null for the trailing add row.
        assertEquals(listOf("0", "2", "1", null), create.executeSceneAdapter.data.map { it.type })
        assertTrue(create.executeSceneAdapter.data.last().isAdd)

        create.mBinding.llItemSelectTime.performClick()
        started<SceneEffectivePeriodActivity>().apply {
            mBinding.cbWholeDay.isChecked = false
            mBinding.tpBegin.hour = 22
            mBinding.tpBegin.minute = 0
            mBinding.tpEnd.hour = 6
            mBinding.tpEnd.minute = 30
            mBinding.tvRepeat.performClick()
            chooseOption("法定工作日")
            mBinding.tvItemOk.performClick()
        }
        idle()
        // An end earlier than the begin is shown as next day, so 22:00 to 06:30 reads
        // "22:00-次日06:30".
        assertEquals("法定工作日 22:00-次日06:30", create.mBinding.tvTime.text.toString())
        create.mBinding.ivItemIconSelect.performClick()
        // Picks the child at index 2 of the icon grid, which is saved as iconId "3".
        dialogView().all(GridLayout::class.java).single().getChildAt(2).performClick()

        create.save()
        waitFor { create.isFinishing }
        val scene = scenes.single { it.name == "开门晾晒" }
        assertEquals("succeed", posted)
        // Saved as type "0", not whole day, repeatType "2" for the "法定工作日" option, and icon "3".
        assertEquals(listOf("0", false, "2", "3"), listOf(scene.type, scene.wholeDay, scene.repeatType, scene.iconId))
        assertTrue(scene.beginTime.endsWith("22:00:00") && scene.endTime.endsWith("06:30:00"))
        assertEquals("503", scene.conditions.single().deviceVo!!.deviceId)
        // Each action gives its one filled value: the device's "50", the delay's "30" from 0
        // minutes 30 seconds, and the scene's name.
        assertEquals(listOf("50", "30", "回家"), scene.actions.map {
            it.deviceVo?.value ?: it.delayVo?.delayTime ?: it.sceneVo?.doSceneName
        })
    }

    @Test
    fun manualAndTimedScenesAreSentAsWholeDayDaily() {
        val manual = open()
        manual.mBinding.etSceneName.setText("手动")
        manual.addCondition("手动执行")
        // A manual trigger leaves a single text row in the trigger list, with no add row after it.
        assertEquals(listOf("点击场景卡片页时"), manual.mBinding.rvTriggerList.texts())
        manual.addAction("延时")
        confirm()
        manual.addAction("执行场景")
        started<SelectSceneActivity>().apply {
            waitFor { mBinding.root.visibleTexts().contains("晾晒") }
            mBinding.rvContentList.clickRow("晾晒")
            mBinding.tvItemOk.performClick()
        }
        idle()
        manual.save()
        waitFor { manual.isFinishing }
        scenes.single { it.name == "手动" }.run {
            // A manual scene is sent as type "1", whole day, repeat "1" and no conditions.
            assertEquals(listOf("1", true, "1", 0), listOf(type, wholeDay, repeatType, conditions.size))
        }

        closeActivities()
        val timed = open()
        timed.mBinding.etSceneName.setText("定时")
        timed.addCondition("定时")
        started<SceneSelectionTimeActivity>().apply {
            mBinding.tpBegin.hour = 7
            mBinding.tpBegin.minute = 15
            mBinding.tvRepeat.performClick()
            chooseOption("自定义")
            (dialog() as AlertDialog).listView.run { performItemClick(null, 0, 0); performItemClick(null, 2, 2) }
            confirm()
            mBinding.tvItemOk.performClick()
        }
        idle()
        // The timed row shows the time and the chosen days, followed by the add row.
        assertEquals(listOf("07:15", "周一、周三"), timed.mBinding.rvTriggerList.row(0).visibleTexts())
        assertEquals(listOf("+ 添加"), timed.mBinding.rvTriggerList.row(1).visibleTexts())
        timed.addAction("执行场景")
        started<SelectSceneActivity>().apply {
            waitFor { mBinding.root.visibleTexts().contains("回家") }
            mBinding.rvContentList.clickRow("回家")
            mBinding.tvItemOk.performClick()
        }
        idle()
        timed.save()
        waitFor { timed.isFinishing }
        scenes.single { it.name == "定时" }.run {
            // A timed scene is type "0" yet still whole day with repeat "1"; its weekdays are kept
            // in the condition's timeVo.
            assertEquals(listOf("0", true, "1", "1,3"), listOf(type, wholeDay, repeatType, conditions.single().timeVo!!.weeks))
        }
    }

    @Test
    fun editsTheSavedSceneThroughItsRows() {
        // Scene "704" loads its name, a daily 20:00 trigger and an add row.
        val edit = open("704")
        assertEquals("每晚收衣", edit.mBinding.etSceneName.text.toString())
        assertEquals(listOf("20:00", "每天", "+ 添加"), edit.mBinding.rvTriggerList.texts())
        edit.mBinding.rvTriggerList.row(0).performClick()
        started<SceneSelectionTimeActivity>().apply {
            assertEquals(20, mBinding.tpBegin.hour)
            mBinding.tpBegin.hour = 21
            mBinding.tvItemOk.performClick()
        }
        // Editing an execute row opens TriggerSceneDeviceActivity, the same screen used for device
        // triggers above.
        edit.mBinding.rvExecuteList.row(1).performClick()
        started<TriggerSceneDeviceActivity>().apply {
            waitFor { mBinding.root.visibleTexts().contains("上升") }
            mBinding.rvContentList.clickRow("晾杆")
            dialogList().clickRow("停止")
            confirm()
            mBinding.tvItemOk.performClick()
        }
        idle()
        assertEquals("晾杆:停止", edit.mBinding.rvExecuteList.row(1).visibleTexts()[1])
        edit.save()
        waitFor { edit.isFinishing }
        scenes.single { it.id == "704" }.run {
            // Only the hour changed, so the stored time ends in 21:00:00.
            assertTrue(conditions.single().timeVo!!.time!!.endsWith("21:00:00"))
            assertEquals(listOf("上升", "停止"), actions.map { it.deviceVo!!.devicePropertyDesc })
        }
    }

    @Test
    fun deletesTheScene() {
        val edit = open("702")
        // The title bar's right text leads to a dialog where "删除" removes the scene and finishes
        // the editor.
        edit.mBinding.tbTitle.rightTextView.performClick()
        dialogView().clickText("删除")
        waitFor { edit.isFinishing }
        assertTrue(scenes.none { it.id == "702" })
    }

    @Test
    fun swipesDragsSelectsAndChangesRows() {
        val edit = open("701")
        val rows = edit.mBinding.rvExecuteList
        // Maps each adapter item to the first visible text of its row, with the row found by the
        // item's index.
        fun texts() = edit.executeSceneAdapter.data.map { rows.row(edit.executeSceneAdapter.data.indexOf(it)).visibleTexts().firstOrNull() }
        rows.row(1).performClick()
        // A delay of 1 minute 5 seconds is stored as 65, the value asserted at the end.
        pick("1分", "5秒")
        confirm()
        assertEquals(listOf("客厅晾衣机 | 客厅", "1分5秒后执行", "卧室晾衣机 | 卧室", "客厅晾衣机 | 客厅", "+ 添加"), texts())
        (rows.findViewHolderForAdapterPosition(3)!!.itemView.all(TextView::class.java).first { it.text == "删除" }.parent as View)
            .performClick()
        idle()
        assertEquals(4, edit.executeSceneAdapter.itemCount)
        rows.row(0).performLongClick()
        idle()
        // The long click above enters drag mode. onMove is then called directly on a new
        // ExecuteCallBack to move row 0 onto row 1, as a drag would.
        ExecuteCallBack(edit.executeSceneAdapter)
            .onMove(rows, rows.findViewHolderForAdapterPosition(0)!!, rows.findViewHolderForAdapterPosition(1)!!)
        edit.mBinding.ivItemSelectOk.performClick()
        rows.row(2).performLongClick()
        edit.mBinding.rvTriggerList.row(0).performClick()
        // Long-pressing execute row 2 and tapping trigger row 0 gives a count of 2 selected.
        assertEquals("已选择2个", edit.mBinding.tvItemSelectNumber.text.toString())
        edit.mBinding.llItemDelete.performClick()
        idle()
        // The delete also removed the trigger, so the next save fails for the missing trigger
        // until a manual one is added.
        edit.save("请设置触发条件")
        edit.addCondition("手动执行")
        edit.save()
        waitFor { edit.isFinishing }
        // The remaining actions are the 65-second delay and the device action showing "上升".
        assertEquals(listOf("65", "上升"), scenes.single { it.id == "701" }.actions.map {
            it.delayVo?.delayTime ?: it.deviceVo!!.devicePropertyDesc
        })
    }

    @Test
    fun rowsOfDeletedAndUnboundDevices() {
        // Device "502" is removed from state before the scene loads, so its action row refers to a
        // device that no longer exists.
        standIn.state.devices.removeAll { it.id == "502" }
        val home = open("701")
        val rows = home.mBinding.rvExecuteList
        // Row 0 still offers its swipe menu.
        assertTrue(rows.isSwipeItemMenuEnabled(0))
        // The delay row's holder, its content line hidden, is bound again to the deleted device's row.
        @Suppress("UNCHECKED_CAST")
        val holder = rows.findViewHolderForAdapterPosition(1) as BaseBindViewHolder<LayoutSceneExecuteBinding>
        // The assertion below shows that binding the holder again makes the content line visible
        // with the deleted-device text.
        home.executeSceneAdapter.onBindViewHolder(holder, 2)
        assertEquals(View.VISIBLE to "设备已删除", holder.binding.tvSceneContent.run { visibility to text.toString() })
        closeActivities()

        // With an empty device id, the trigger row's hint icon leads to a "继续删除" dialog, after
        // which a manual trigger can be added.
        scenes.single { it.id == "703" }.conditions.single().deviceVo!!.deviceId = ""
        val edit = open("703")
        edit.mBinding.rvTriggerList.row(0).findViewById<View>(R.id.iv_scene_more_hint).performClick()
        dialogView().clickText("继续删除")
        edit.addCondition("手动执行")
        assertEquals(listOf("点击场景卡片页时"), edit.mBinding.rvTriggerList.texts())
    }

    @Test
    fun deletingSelectedRowsKeepsTheDragOrderAndTheRules() {
        val edit = open("704")
        val rows = edit.mBinding.rvExecuteList
        // For scene "704", trigger row 0 offers the swipe menu and the save button starts
        // selected.
        assertTrue(edit.mBinding.rvTriggerList.isSwipeItemMenuEnabled(0) && edit.mBinding.tvItemFound.isSelected)
        rows.row(0).performLongClick()
        idle()
        ExecuteCallBack(edit.executeSceneAdapter)
            .onMove(rows, rows.findViewHolderForAdapterPosition(0)!!, rows.findViewHolderForAdapterPosition(1)!!)
        rows.row(1).performClick()
        edit.mBinding.rvTriggerList.row(0).performClick()
        edit.mBinding.llItemDelete.performClick()
        idle()
        // After the selected rows are deleted, both lists offer swipe menus again and the save
        // button is no longer selected.
        assertTrue(rows.isSwipeItemMenuEnabled && edit.mBinding.rvTriggerList.isSwipeItemMenuEnabled)
        assertFalse(edit.mBinding.tvItemFound.isSelected)
        edit.addCondition("手动执行")
        edit.save()
        waitFor { edit.isFinishing }
        // The stored action order follows the drag, with "502" before "501".
        assertEquals(listOf("502", "501"), scenes.single { it.id == "704" }.actions.map { it.deviceVo!!.deviceId })
    }

    @Test
    fun choosesADevicesActions() {
        var posted: String? = null
        // Subscribes with the String type; the chosen actions arrive as a JSON string, so they are
        // checked by substring.
        LiveDataBus.get().with("key_livedata_bus_SCENE_DEVICE_ACTION", String::class.java).observeForever { posted = it }
        val app = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Started directly from a bare host activity, outside the editor.
        ExecuteSceneDeviceActivity.start(app, "2", "卧室晾衣机", "502", "", "卧室")
        started<ExecuteSceneDeviceActivity>().apply {
            // The screen lists exactly the device name, its two properties and the confirm button.
            waitFor { mBinding.root.visibleTexts() == listOf("卧室晾衣机", "晾杆", "风干时长", "确定") }
            mBinding.rvContentList.clickRow("晾杆")
            dialogList().clickRow("下降")
            confirm()
            mBinding.rvContentList.clickRow("风干时长")
            pick("90分钟")
            confirm()
            assertEquals(listOf("卧室晾衣机", "晾杆", "下降", "风干时长", "90分钟", "确定"), mBinding.root.visibleTexts())
            mBinding.tvItemOk.performClick()
        }
        idle()
        // The 90-minute choice is sent as value "90", next to the "下降" description.
        assertTrue(posted!!.contains("\"devicePropertyDesc\":\"下降\"") && posted!!.contains("\"value\":\"90\""))

        // Device "599", named "网关", is added to state. Opening it ends only in the toast below.
        standIn.state.devices += StandInDevice("599", "101", "301", "网关", "GW1", "499", "", "")
        ExecuteSceneDeviceActivity.start(app, "2", "网关", "599", "", "客厅")
        started<ExecuteSceneDeviceActivity>()
        waitFor { lastToast() == "该设备没有执行场景能力！" }
    }
}

package com.jaltelio.scene

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.jaltelio.base.utils.DateUtils
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.common.model.SceneLogs
import com.jaltelio.network.manager.ApiManager
import com.jaltelio.scene.activity.RecommendedScenariosActivity
import com.jaltelio.scene.activity.SceneLogActivity
import com.jaltelio.scene.adapter.SceneLogAdapter
import com.jaltelio.scene.viewmodel.SceneViewModel
import com.jaltelio.support.StandInRule
import com.jaltelio.support.clickText
import com.jaltelio.support.lastToast
import com.jaltelio.support.visibleTexts
import com.jaltelio.support.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SceneLogTest {
    @get:Rule
    val standIn = StandInRule()

    @Before
    fun family() = FamilyManager.setFamily("101", "0")

    @After
    fun close() = closeActivities()

    /**
     * A log id also sends groupId 101; without one, both extras are null. Returns only once the
     * adapter holds a row, since the list loads asynchronously.
     */
    private fun openLog(logId: String? = null): SceneLogActivity {
        ARouter.getInstance().build("/scene/activity/SceneLogActivity")
            .withString("logid", logId).withString("groupId", logId?.let { "101" }).navigation()
        return started<SceneLogActivity>().also { waitFor { it.logs().isNotEmpty() } }
    }

    /**
     * Adapter rows mix day headers (type "0") and run entries (type "1"); the counts below go by
     * type.
     */
    private fun SceneLogActivity.logs() = (mBinding.rvContentList.adapter as SceneLogAdapter).data

    @Test
    fun showsTheRunsByDayPagedAndClearsThem() {
        runBlocking { ApiManager.api.doScene(mapOf("sceneId" to "702")) }
        // Third-newest log by numeric id; opened by that id, it must come at row 1, after the
        // header at row 0.
        val third = standIn.state.sceneLogs.sortedByDescending { it.id.toInt() }[2]
        assertEquals(third.id, openLog(third.id).logs()[1].id)
        closeActivities()

        val log = openLog()
        assertEquals(10, log.logs().count { it.type == "1" })
        assertEquals(listOf("晾晒", "手动执行：客厅晾衣机 晾杆：下降；客厅晾衣机 烘干温度：45℃"), log.logs()[1].run { listOf(sceneName, content) })
        // Tapping the run at row 1 makes its full content text visible in that row.
        log.mBinding.rvContentList.row(1).performClick()
        assertTrue(log.mBinding.rvContentList.row(1).visibleTexts().contains(log.logs()[1].content))
        log.onLoadMore(log.mBinding.refreshLayout)
        waitFor { log.logs().count { it.type == "1" } == 13 }
        val days = log.logs().map { DateUtils.formatDay(it.time) }
        // Every day in the list gets exactly one header, in first-seen order. For example, days
        // [05-02, 05-02, 05-01] give headers [05-02, 05-01], so a loaded page that continues a day
        // already headed adds none.
        assertEquals(days.distinct(), log.logs().filter { it.type == "0" }.map { DateUtils.formatDay(it.time) })
        log.onRefresh(log.mBinding.refreshLayout)
        // Refresh replaces the list rather than appending, and paging then starts again from the
        // first page.
        waitFor { log.logs().count { it.type == "1" } == 10 }
        log.onLoadMore(log.mBinding.refreshLayout)
        waitFor { log.logs().count { it.type == "1" } == 13 }

        log.mBinding.tbTitle.rightTextView.performClick()
        dialogView().clickText("确认")
        waitFor { log.mBinding.llEmptyLayout.isShown }
        assertTrue(standIn.state.sceneLogs.none { it.groupId == "101" })
        // With second argument "2", the same button only toasts.
        FamilyManager.setFamily("101", "2")
        log.mBinding.tbTitle.rightTextView.performClick()
        assertEquals("当前家庭权限不能清空日志", lastToast())
    }

    @Test
    fun groupsTwoPagesByDayWithoutRepeatingAHeader() {
        val log = Robolectric.buildActivity(SceneLogActivity::class.java).get()
        fun page(vararg times: String) = log.groupItemsByTime(times.map { SceneLogs(time = it) }).map { it.type }
        // Two calls on one activity act as consecutive pages. The first gives 05-02 a header and
        // then 05-01 one. The second opens on 05-01, already headed, so only 04-30 gets one; the
        // activity carries the last day from one call to the next.
        assertEquals(listOf("0", "1", "1", "0", "1"), page("2024-05-02 20:00:00", "2024-05-02 08:00:00", "2024-05-01 22:00:00"))
        assertEquals(listOf("1", "0", "1"), page("2024-05-01 09:00:00", "2024-04-30 23:00:00"))
    }

    @Test
    fun addsARecommendedSceneToTheFamily() {
        var posted: Any? = null
        LiveDataBus.get().with("key_livedata_bus_SCENE_get_succeed").observeForever { posted = it }
        val viewModel = SceneViewModel()
        val recommended = viewModel.recommendedScenes()
        waitFor { recommended.value != null }
        assertEquals(listOf("晾晒模式", "收衣模式", "离家模式"), recommended.value!!.map { it.name })

        RecommendedScenariosActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get(), "901")
        val scene = started<RecommendedScenariosActivity>()
        waitFor { scene.executeSceneAdapter.itemCount == 3 }
        assertEquals("晾晒模式", scene.mBinding.tvSceneName.text.toString())
        val rows = scene.mBinding.rvExecuteList
        // Two actions with a delay row between them: row 1 is the 30-second delay.
        assertEquals(listOf("客厅晾衣机 | 客厅", "晾杆:下降", "30秒后执行", "客厅晾衣机 | 客厅", "烘干温度:45℃"), rows.visibleTexts())
        rows.row(1).performClick()
        pick("1分", "0秒")
        confirm()
        assertEquals(listOf("1分后执行"), rows.row(1).visibleTexts())
        scene.mBinding.tvItemAdd.performClick()
        waitFor { scene.isFinishing }
        assertEquals("succeed", posted)

        viewModel.sceneList("101")
        waitFor { viewModel.sceneListLiveData.value?.any { it?.name == "晾晒模式" } == true }
        val saved = standIn.state.scenes.single { it.name == "晾晒模式" }
        // The 1-minute delay is stored as "60" on the second action, the delay row's place.
        assertEquals(listOf("1", "60"), listOf(saved.type, saved.actions[1].delayVo!!.delayTime))
    }
}

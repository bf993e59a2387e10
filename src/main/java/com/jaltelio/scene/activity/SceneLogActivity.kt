/*
 * Shows a family's scene logs as a paged list with pull-to-refresh and load-more, fetched through
 * SceneViewModel ten entries at a time. initView wires up the refresh layout and the adapter.
 * initData then reads the intent extras, sends the first request and observes both the list and
 * the delete results. Each returned page is flattened by groupItemsByTime into day header entries
 * followed by log entries, and lastDate carries the current day across pages until a refresh
 * clears it. Clearing all logs goes through a confirmation dialog and ends with a refresh.
 */
package com.jaltelio.scene.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.visible
import com.jaltelio.base.toast.Toaster
import com.jaltelio.base.utils.DateUtils
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.common.dialog.HintContentDialog
import com.jaltelio.common.manager.FamilyManager
import com.jaltelio.common.model.SceneLogs
import com.jaltelio.scene.adapter.SceneLogAdapter
import com.jaltelio.scene.databinding.ActivitySceneLogBinding
import com.jaltelio.scene.viewmodel.SceneViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class SceneLogActivity : BaseMvvmActivity<ActivitySceneLogBinding, SceneViewModel>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Page index sent with the next request; the list observer overwrites it with the page number
     * the server returned.
     */
    private var page = 0
    var familyId = ""
    /**
     * Day of the last appended entry, kept across load-more pages so that a page continuing the
     * same day adds no second header.
     */
    private var lastDate: String = ""
    /**
     * Only the first request carries the log id from the intent; refresh and load-more both clear
     * it.
     */
    private var logId: String = ""
    private lateinit var sceneLogAdapter: SceneLogAdapter

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6)
        window.navigationBarColor = getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6)
        initListener()
        mBinding.refreshLayout?.run {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@SceneLogActivity)
            setOnLoadMoreListener(this@SceneLogActivity)
        }
        sceneLogAdapter = SceneLogAdapter()
        mBinding.rvContentList.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = sceneLogAdapter
        }
        // Tapping a row flips its isShow flag and redraws just that row; a null item is left
        // unchanged.
        sceneLogAdapter.setOnItemClickListener { view, i ->
            val item = sceneLogAdapter.getItem(i)
            item?.isShow = item?.isShow != true
            sceneLogAdapter.notifyItemChanged(i)
        }
    }

    override fun initData() {
        logId = intent.getStringExtra("logid") ?: ""
        familyId = intent.getStringExtra("groupId") ?: ""
        // start passes no extras, so when it is used familyId falls back to the current family
        // from FamilyManager.
        if (TextUtils.isEmpty(familyId)) {
            familyId = FamilyManager.getFamilyId() ?: ""
        }
        getSceneLogs()
        mViewModel.sceneLogLiveData.observe(this) { it ->
            dismissLoading()
            page = it?.number ?: 0
            // The empty layout shows only for an empty first page; an empty later page leaves the
            // existing list visible.
            if (page == 0 && it?.empty == true && it?.content?.size == 0) {
                mBinding.llEmptyLayout.visible()
                mBinding.tbTitle.rightTextView.gone()
            } else {
                mBinding.llEmptyLayout.gone()
                mBinding.tbTitle.rightTextView.visible()
            }
            if (page == 0) {
                sceneLogAdapter.setData(it?.content?.let { items -> groupItemsByTime(items) })
                mBinding.refreshLayout?.finishRefresh()
            } else {
                sceneLogAdapter.addAll(it?.content?.let { items -> groupItemsByTime(items) })
                mBinding.refreshLayout?.finishLoadMore()
                // Pages are zero-based, so with totalPages 3 the response for page 2 gives 3 >= 3
                // and further loading is turned off.
                if (page + 1 >= (it?.totalPages ?: 0)) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
        mViewModel.deleteSceneLogLiveData.observe(this) {
            dismissLoading()
            onRefresh(mBinding.refreshLayout)
        }
    }

    // Inserts a date header entry (type "0") before each run of logs sharing the same day.
    fun groupItemsByTime(items: List<SceneLogs>): List<SceneLogs> {
        val groupedItems = ArrayList<SceneLogs>()
        for (item in items) {
            val timeValue = DateUtils.formatDay(item.time)
            // Example: logs on days A, A, B give header A, log, log, header B, log; if the
            // previous page ended on day A, the first two logs get no header.
            if (lastDate.isNotEmpty() && timeValue == lastDate) {
                item.type = "1"
                item.isShow = false
                groupedItems.add(item)
            } else {
                val logTime = SceneLogs()
                logTime.type = "0"
                logTime.time = item.time
                groupedItems.add(logTime)
                item.type = "1"
                item.isShow = false
                groupedItems.add(item)
                lastDate = DateUtils.formatDay(item.time)
            }
        }
        return groupedItems
    }

    private fun initListener() {
        mBinding.tbTitle.rightTextView.onClick {
            // Users whose family role is "2" get a toast and no dialog.
            if (FamilyManager.getFamilyRole() == "2") {
                Toaster.show("当前家庭权限不能清空日志")
                return@onClick
            }
            HintContentDialog.Builder(this)
                .setContent("确定清空场景日志？")
                .setLeftBtn("取消")
                .setRightBtn("确认")
                .setonCancelListener { dialog -> dialog?.dismiss() }
                .setonConfirmListener { dialog ->
                    showLoading()
                    mViewModel.deleteSceneLog(familyId)
                    dialog?.dismiss()
                }.show()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        // Clearing lastDate makes the first entry of the reloaded list get a header again.
        lastDate = ""
        logId = ""
        getSceneLogs()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        logId = ""
        getSceneLogs()
    }

    private fun getSceneLogs() {
        showLoading()
        mViewModel.sceneLogs(familyId, page, 10, logId)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SceneLogActivity::class.java)
            context.startActivity(intent)
        }
    }
}

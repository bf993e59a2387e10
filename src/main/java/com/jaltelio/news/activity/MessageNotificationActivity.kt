/*
 * Shows a paged list of message notifications filtered by family, with pull-to-refresh and
 * load-more sharing one page counter. initView wires the refresh layout and adapter, and initData
 * requests the family list and first page and observes NewsViewModel LiveData, which feeds the
 * adapter and the clear buttons' visibility. getMessages is the single request path and reads page
 * and selectFamily, so callers set page (0 to restart) before calling it. Tapping a row marks it
 * read through the view model and opens a screen chosen by category, and the readMessage result
 * updates the row remembered in selectPosition.
 */
package com.jaltelio.news.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.visible
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.common.R
import com.jaltelio.common.dialog.HintContentDialog
import com.jaltelio.common.model.Family
import com.jaltelio.news.adapter.MessageNotificationAdapter
import com.jaltelio.news.databinding.ActivityMessageNotificationBinding
import com.jaltelio.news.popw.NewsFamilyFamilyManagementPopup
import com.jaltelio.news.viewmodel.NewsViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 消息通知
 */
class MessageNotificationActivity : BaseMvvmActivity<ActivityMessageNotificationBinding, NewsViewModel>(),
    OnRefreshListener, OnLoadMoreListener {
    /**
     * Created on the first family-selector tap and reused afterwards, so its selection callback is
     * registered once.
     */
    var familyFamilyManagementPopup: NewsFamilyFamilyManagementPopup? = null
    private lateinit var messageNotificationAdapter: MessageNotificationAdapter
    /**
     * Zero-based page index sent to messagesList; 0 makes the observer replace the adapter data,
     * and any higher value appends to it.
     */
    private var page = 0
    var selectFamily: Family? = null
    /**
     * Index in mFamilys of the current choice, handed back to the popup so it highlights the same
     * family each time it opens.
     */
    private var selectFamilyPosition: Int = 0
    /**
     * Filled by familysLiveData with a leading "全部家庭" placeholder entry, followed by the families
     * the view model returns.
     */
    private val mFamilys: MutableList<Family> = ArrayList()

    /**
     * Row tapped last, -1 until the first tap; the readMessage observer uses it to find the row to
     * mark as read.
     */
    private var selectPosition: Int = -1

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MessageNotificationActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(R.color.color_F6F6F6)
        window.navigationBarColor = getColorFromResource(R.color.white)

        /** 监听 start */
        initListener()

        mBinding?.refreshLayout?.setEnableRefresh(true)
        mBinding?.refreshLayout?.setEnableLoadMore(true)
        mBinding?.refreshLayout?.setOnRefreshListener(this)
        mBinding?.refreshLayout?.setOnLoadMoreListener(this)

        messageNotificationAdapter = MessageNotificationAdapter()
        mBinding?.rvContentList?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = messageNotificationAdapter
        }
        // readMessage is sent before navigating for every tap; categories other than "0", "1" and
        // "2" are only marked read.
        messageNotificationAdapter.setOnItemClickListener { _, position ->
            val item = messageNotificationAdapter.getItem(position)
            selectPosition = position
            mViewModel.readMessage(item?.id.toString())
            if (item?.category == "0") {
                //系统消息详情
                SystemMessageDetailsActivity.start(this, item.id)
            } else if (item?.category == "1") {
                //设备消息详情
                DeviceMessageDetailsActivity.start(this, item.id)
            } else if (item?.category == "2") {
                // Scene logs open through ARouter by path, with relationId passed as logid and
                // homeId as groupId, both as strings.
                ARouter.getInstance().build("/scene/activity/SceneLogActivity")
                    .withString("logid", item.relationId.toString())
                    .withString("groupId", item.homeId.toString())
                    .navigation()
            }
        }
    }

    override fun initData() {
        //消息是否开启
        messageSwitch()
        // The loading indicator shown here is dismissed by whichever of the family or message
        // observers fires.
        showLoading()
        mViewModel.groups()
        getMessages()
        LiveDataBus.get().with("key_livedata_bus_family_management_groupId_join")
            .observe(this) {
                if (it == "2") {

                }
            }
        mViewModel.familysLiveData.observe(this) {
            mFamilys.clear()
            dismissLoading()
            // A null family list leaves mFamilys empty and selectFamily unchanged.
            if (it == null) {
                mFamilys.clear()
            } else {
                mFamilys.add(Family("", "", "", "", "全部家庭"))
                mFamilys.addAll(it)
                // The placeholder was just added, so it becomes the selection; setting it here
                // does not trigger a new message request.
                if (mFamilys.size > 0) {
                    selectFamily = mFamilys[0]
                    mBinding.tvItemFamilySelect.text = selectFamily?.homeName
                }
            }
        }
        mViewModel.messageListLiveData.observe(this) {
            dismissLoading()
            // The first page replaces the adapter data and resets no-more-data, so load-more works
            // again after a refresh.
            if (page == 0) {
                messageNotificationAdapter.setData(it?.content)
                if (it?.empty == true) {
                    visible(mBinding.llEmptyLayout)
                    gone(mBinding.tvItemClearMessage)
                    gone(mBinding.tvItemRead)
                } else {
                    gone(mBinding.llEmptyLayout)
                    // Role "2" keeps both clear buttons hidden, as the family choice left them.
                    if (selectFamily?.role.toString() != "2") {
                        visible(mBinding.tvItemClearMessage)
                        visible(mBinding.tvItemRead)
                    }
                }
                mBinding?.refreshLayout?.finishRefresh()
                mBinding?.refreshLayout?.setNoMoreData(false)
            } else {
                // Later pages append; with totalPages 3, page 2 gives 2 + 1 >= 3 and closes
                // load-more, while page 1 leaves it open.
                messageNotificationAdapter.addAll(it?.content)
                mBinding?.refreshLayout?.finishLoadMore()
                // Load-more closes after the last page (page counts from 0) or a failed load.
                if (page + 1 >= (it?.totalPages ?: 0)) {
                    mBinding?.refreshLayout?.finishLoadMoreWithNoMoreData()
                }
            }
        }

        mViewModel.readMessageLiveData.observe(this){
            //修改该条UI信息为已读 刷新适配器
            val item = messageNotificationAdapter.getItem(selectPosition)
            item?.isRead = true
            messageNotificationAdapter.notifyItemChanged(selectPosition)
        }

        // Both clear actions end here and reload from the first page.
        mViewModel.clearMessageLiveData.observe(this){
            dismissLoading()
            page = 0
            getMessages()
        }
    }

    /**
     * Returning from the system notification settings opened by llMessageSwitchHint re-checks
     * permission so the hint updates.
     */
    override fun onRestart() {
        super.onRestart()
        //消息是否开启
        messageSwitch()
    }

    /**
     * 通知未开启时显示开启提示
     */
    private fun messageSwitch() {
        // Only a result of 0 counts as disabled; any other value hides the hint.
        val enabled: Int = JPushInterface.isNotificationEnabled(this)
        if (enabled == 0) {
            visible(mBinding.llMessageSwitchHint)
        } else {
            gone(mBinding.llMessageSwitchHint)
        }
    }

    private fun initListener() {
        //点击右侧设置
        mBinding.tbTitle.rightIconView.onClick {
            NotificationSettingsActivity.start(this)
        }
        mBinding.llMessageSwitchHint.onClick {
            //跳到通知设置页面
            JPushInterface.goToAppNotificationSettings(this)
        }
        mBinding.tvItemFamilySelect.onClick {
            if (familyFamilyManagementPopup == null) {
                familyFamilyManagementPopup = NewsFamilyFamilyManagementPopup(this)
                familyFamilyManagementPopup?.setOnItemSelectFamilyCallback { family, position ->
                    selectFamily = family
                    selectFamilyPosition = position
                    mBinding.tvItemFamilySelect.text = selectFamily?.homeName
                    // Role is compared as the string "2", which hides the settings icon and both
                    // clear buttons; any other role, including null (whose toString gives "null"),
                    // shows them.
                    if (selectFamily?.role.toString() == "2") {
                        gone(mBinding.tbTitle.rightIconView)
                        gone(mBinding.tvItemClearMessage)
                        gone(mBinding.tvItemRead)
                    } else {
                        visible(mBinding.tbTitle.rightIconView)
                        visible(mBinding.tvItemClearMessage)
                        visible(mBinding.tvItemRead)
                    }
                    // Switching family restarts from the first page of the new family's messages.
                    page = 0
                    getMessages()
                }
            }
            familyFamilyManagementPopup?.showPopupWindow(mBinding?.tvItemFamilySelect)
            // Data and selection are set after showing the popup, on every open, so it reflects
            // the latest family list.
            familyFamilyManagementPopup?.setData(mFamilys)
            familyFamilyManagementPopup?.setSelectPosition(selectFamilyPosition)
        }
        mBinding.tvItemClearMessage.onClick {
            HintContentDialog.Builder(this)
                .setContent("确定清空所有消息通知？")
                .setLeftBtn("取消")
                .setRightBtn("确认")
                .setonCancelListener { dialog: Dialog? ->
                    dialog?.dismiss()
                }
                .setonConfirmListener { dialog: Dialog? ->
                    showLoading()
                    // The first argument "1" here versus "0" for the read button selects which
                    // kind of clear the view model performs, scoped to the selected family's
                    // homeId.
                    mViewModel.clearMessage("1", selectFamily?.homeId ?: "")
                    dialog?.dismiss()
                }
                .show()
        }
        mBinding.tvItemRead.onClick {
            //清除已读
            showLoading()
            mViewModel.clearMessage("0", selectFamily?.homeId ?: "")
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        //下拉刷新
        page = 0
        getMessages()
    }

    /**
     * page is incremented before the request, so the observer sees the index of the page just
     * requested.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        //加载更多
        page++
        getMessages()
    }

    /**
     * Requests 10 items per page; a null selectFamily sends an empty homeId, otherwise homeId's
     * string form is sent, which is "null" when homeId is null.
     */
    private fun getMessages() {
        showLoading()
        if (selectFamily == null) {
            mViewModel.messagesList("", page, 10)
        } else {
            mViewModel.messagesList(selectFamily?.homeId.toString(), page, 10)
        }
    }
}

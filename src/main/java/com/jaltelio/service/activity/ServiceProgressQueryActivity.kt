/*
 * Shows service progress records in pages, with pull-to-refresh and load-more, and opens a WeChat
 * mini program page for a tapped record. The page field is the shared state: onRefresh sets it to
 * 0, onLoadMore raises it, and getServiceProgress requests that page. The single observer in
 * initData reads page again when a reply arrives. On page 0 it replaces the adapter data, and on
 * later pages it appends, then stops the matching animation.
 */
package com.jaltelio.service.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.helper.ArrowAppHelper
import com.jaltelio.base.toast.Toaster
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.common.manager.UserManager
import com.jaltelio.service.adapter.ServiceProgreesQueryListAdapter
import com.jaltelio.service.databinding.ActivityServiceProgressQueryBinding
import com.jaltelio.service.viewmodel.ServiceViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ServiceProgressQueryActivity :
    BaseMvvmActivity<ActivityServiceProgressQueryBinding, ServiceViewModel>(),
    OnRefreshListener,
    OnLoadMoreListener {
    private lateinit var mAdapter: ServiceProgreesQueryListAdapter
    /**
     * Zero-based page index. It must already hold the requested page when the reply arrives, since
     * the observer uses it to choose between replacing and appending.
     */
    private var page = 0

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    ServiceProgressQueryActivity::class.java
                )
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor =
            getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6)
        window.navigationBarColor =
            getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6)

        initListener()
        mBinding.refreshLayout?.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@ServiceProgressQueryActivity)
            setOnLoadMoreListener(this@ServiceProgressQueryActivity)
        }
        mAdapter = ServiceProgreesQueryListAdapter()
        val layoutManager = LinearLayoutManager(mBinding.rvContentList.context)
        mBinding.rvContentList.layoutManager = layoutManager
        mBinding.rvContentList.adapter = mAdapter
        mAdapter.setOnItemClickListener { view, i ->
            val item = mAdapter.getItem(i)
            val phone = UserManager.getUserPhone()

            // The query carries the stored phone and the row's orderNo and orderId; with a null
            // item the string template writes the text null into both order values.
            openWx("YOUR_MINI_PROGRAM_ID", "/pages/index/index?externalAccount=${phone}&appActionCode=3&appointNo=${item?.orderNo}&orderId=${item?.orderId}")
        }
    }

    override fun initData() {
        getServiceProgress()
        mViewModel.getServiceProgressLiveData().observe(this) {
            dismissLoading()
            if (page == 0) {
                mAdapter.setData(it?.content)
                if (it?.empty == true) {

                } else {
                }
                mBinding?.refreshLayout?.finishRefresh()
            } else {
                mAdapter.addAll(it?.content)
                mBinding?.refreshLayout?.finishLoadMore()
                // With totalPages 3, loading page 2 gives 2 + 1 >= 3, so load-more is closed; a
                // null reply counts as 0 pages and closes it too.
                if (page + 1 >= (it?.totalPages ?: 0)) {
                    //是最后一页
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    private fun initListener() {
        mBinding.tbTitle.rightIconView.onClick {
            ServiceDeviceSearchActivity.start(this)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Going back to 0 makes the next reply replace the list instead of being appended to it.
        page = 0
        getServiceProgress()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request so the observer sees the new page number when the reply comes
        // in.
        page++
        getServiceProgress()
    }

    /**
     * 服务进度
     */
    private fun getServiceProgress() {
        showLoading()
        // Asks for 10 records at the current page index; the observer in initData gets the reply.
        mViewModel.serviceProgress("0", page, 10)
    }

    private fun openWx(userName: String, path: String) {
        // The API object is built on each tap from this activity and the app id; sendReq passes
        // the launch request to the WeChat app.
        val iwxapi =
            WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID") //填应用AppId
        // If WeChat is not installed, nothing is sent and a toast asks the user to install the
        // WeChat client first.
        if (iwxapi.isWXAppInstalled) {
            val req = WXLaunchMiniProgram.Req().apply {
                this.userName = userName
                this.path = path

                // Preview build when ArrowAppHelper.isAppletPreview() is true, otherwise the release
                // build.
                this.miniprogramType = if (ArrowAppHelper.isAppletPreview()) {
                    WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW //体验版
                } else {
                    WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                }
            }
            iwxapi.sendReq(req)
        } else {
            Toaster.show("请先安装微信客户端")
        }
    }

}

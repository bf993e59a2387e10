/*
 * Lists devices with their instruction documents and opens a tapped one in
 * ElectronicInstructionActivity. initView sets up pull-to-refresh, the adapter and the search
 * icon, and initData makes the first request and observes the result. The same observer also ends
 * each later refresh. Every reply replaces the whole list, so load-more is switched off.
 */
package com.jaltelio.service.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.helper.ArrowAppHelper
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.service.adapter.SpecificationDeviceItemAdapter
import com.jaltelio.service.databinding.ActivitySpecificationDeviceListBinding
import com.jaltelio.service.viewmodel.ServiceViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class SpecificationDeviceListActivity :
    BaseMvvmActivity<ActivitySpecificationDeviceListBinding, ServiceViewModel>(),
    OnRefreshListener {
    private lateinit var mAdapter: SpecificationDeviceItemAdapter

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    SpecificationDeviceListActivity::class.java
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
            setEnableLoadMore(false)
            setOnRefreshListener(this@SpecificationDeviceListActivity)
        }
        mAdapter = SpecificationDeviceItemAdapter()
        val layoutManager = LinearLayoutManager(mBinding.rvContentList.context)
        mBinding.rvContentList.layoutManager = layoutManager
        mBinding.rvContentList.adapter = mAdapter
        mAdapter.setOnItemClickListener { view, i ->
            val item = mAdapter.getItem(i)
            // ArrowAppHelper.isTest() picks the host, and both hosts get the same viewer path
            // added below.
            val baseUrl = if (ArrowAppHelper.isTest()) {
                "https://test.vendor.example"
            } else {
                "https://www.vendor.example"
            }
            val url = baseUrl + "/h5/app-plugin/pdf/index.html"
            // Passes the viewer page URL, then the product name and the document URL; toString on
            // a null value gives the text null, not an empty string.
            ElectronicInstructionActivity.start(
                this@SpecificationDeviceListActivity,
                url,
                item?.productName.toString(),
                item?.instructionsUrl.toString(),
            )
        }
    }

    override fun initData() {
        showLoading()
        mViewModel.deviceslist()
        mViewModel.getDevicesAllListLiveData().observe(this) {
            dismissLoading()
            mBinding?.refreshLayout?.finishRefresh()
            // A null result keeps the current rows, while the loading indicator and the refresh
            // animation have already been stopped.
            it?.let {
                mAdapter.setData(it)
            }
        }
    }

    private fun initListener() {
        // The search icon opens ServiceDeviceSearchActivity, the same target the progress query
        // screen uses.
        mBinding.tbTitle.rightIconView.onClick {
            ServiceDeviceSearchActivity.start(this)
        }
    }

    /**
     * Only sends the request again; the observer from initData hides the loading indicator and
     * finishes the refresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        showLoading()
        mViewModel.deviceslist()
    }


}

/*
 * Shows a device list in a pull-to-refresh list whose rows expand and collapse when tapped.
 * initView sets up the refresh layout and the adapter first. initData then sends the request to
 * ServiceViewModel and observes its LiveData. That one observer serves both the first load and
 * every later pull-to-refresh, because onRefresh only sends the request again.
 */
package com.jaltelio.service.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.service.adapter.ServiceAllMyDeviceAdapter
import com.jaltelio.service.databinding.ActivityServiceMyDeviceBinding
import com.jaltelio.service.viewmodel.ServiceViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class ServiceMyDeviceActivity :
    BaseMvvmActivity<ActivityServiceMyDeviceBinding, ServiceViewModel>(),
    OnRefreshListener {
    private var page = 0
    private lateinit var serviceAllMyDeviceAdapter: ServiceAllMyDeviceAdapter

    companion object {
        /**
         * Opens the screen with a plain explicit intent that carries no extras, so callers pass
         * only a Context.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    ServiceMyDeviceActivity::class.java
                )
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor =
            getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6)
        window.navigationBarColor =
            getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6)
        mBinding.refreshLayout.apply {
            setEnableRefresh(true)
            // Load-more is off because each response holds the whole list, which setData swaps in
            // rather than appends.
            setEnableLoadMore(false)
            setOnRefreshListener(this@ServiceMyDeviceActivity)
        }
        serviceAllMyDeviceAdapter = ServiceAllMyDeviceAdapter()
        val layoutManager = LinearLayoutManager(mBinding.rvContentList.context)
        mBinding.rvContentList.layoutManager = layoutManager
        mBinding.rvContentList.adapter = serviceAllMyDeviceAdapter
        serviceAllMyDeviceAdapter.setOnItemClickListener { view, i ->
            // Toggle the expanded state of the clicked item
            val item = serviceAllMyDeviceAdapter.getItem(i)
            // A null flag counts as false, so the first tap sets isShow to true and the next sets
            // it back; a null item skips the assignment.
            item?.isShow = (item?.isShow == true).not()
            // Rebinds only this row so it draws the new isShow value; without it the toggle would
            // not show until the row was rebound for another reason.
            serviceAllMyDeviceAdapter.notifyItemChanged(i)
        }
    }

    override fun initData() {
        showLoading()
        mViewModel.myDeviceslist()
        // The observer is attached after the request goes out; LiveData still hands over the
        // latest value once the activity is active.
        mViewModel.getDevicesMyAllListLiveData().observe(this) {
            dismissLoading()
            mBinding?.refreshLayout?.finishRefresh()
            // A null result keeps the old rows, but the loading indicator and the refresh
            // animation are still stopped above.
            it?.let {
                serviceAllMyDeviceAdapter.setData(it)
            }
        }
    }

    /**
     * The reply comes back through the observer set in initData, which also ends the refresh
     * animation.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        showLoading()
        mViewModel.myDeviceslist()
    }
}

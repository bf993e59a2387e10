/*
 * Lets the user search devices by name, first showing saved search history in the same list that
 * later shows results. Typing is debounced by 300 ms, then updateState either restores history for
 * an empty keyword or asks the view model for matches, and devicesListLiveData replaces the
 * adapter data. Tapping any row, history or result, saves it to history, opens the instruction
 * page for it and closes the search. The visibility of the history layout tells which of the two
 * the list holds.
 */
package com.jaltelio.service.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.textChangeFlow
import com.jaltelio.base.helper.ArrowAppHelper
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.common.R
import com.jaltelio.common.manager.SpecificationSearchManager
import com.jaltelio.service.adapter.ServiceDeviceSearchItemAdapter
import com.jaltelio.service.databinding.ActivityServiceDeviceSearchBinding
import com.jaltelio.service.viewmodel.ServiceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ServiceDeviceSearchActivity : BaseMvvmActivity<ActivityServiceDeviceSearchBinding, ServiceViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ServiceDeviceSearchActivity::class.java))
        }
    }

    private lateinit var mAdapter: ServiceDeviceSearchItemAdapter

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(R.color.white)
        window.navigationBarColor = getColorFromResource(R.color.white)

        initListener()
        mAdapter = ServiceDeviceSearchItemAdapter()
        mBinding.rvDevices.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        // A null item at the tapped position is ignored.
        mAdapter.setOnItemClickListener { _, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
            // Saving before navigating makes the tapped device appear in history on the next
            // visit.
            SpecificationSearchManager.addSearchHistory(item)
            val baseUrl = if (ArrowAppHelper.isTest()) {
                "https://uat-docs.example"
            } else {
                "https://docs.example"
            }
            ElectronicInstructionActivity.start(this, "$baseUrl/h5/app-plugin/pdf/index.html", item.productName.toString(), item.instructionsUrl.toString())
            // Finishing means back from the instruction page skips this screen.
            finish()
        }
    }

    override fun initData() {

        val searchHistory = SpecificationSearchManager.getSearchHistory()
        // History shows immediately, before any typing.
        mAdapter.setData(searchHistory)

        mViewModel.devicesListLiveData.observe(this) {
            it ?: return@observe
            mAdapter.setData(it)
        }
    }

    private fun initListener() {
        setEditTextChange(mBinding.etDeviceName)
        mBinding.tvItemCancel.onClick {
            finish()
        }
        mBinding.tvItemClearTheHistory.onClick {
            SpecificationSearchManager.clearSearchHistory()
            // Passing null empties the list right after history is cleared.
            mAdapter.setData(null)
        }
    }

    private fun setEditTextChange(editText: EditText) {
        // flowOn(IO) moves only the upstream text and debounce work; onEach runs in lifecycleScope
        // on the main thread, so updateState may touch views, and collection stops with the
        // activity.
        editText.textChangeFlow()
            .debounce(300) // 防抖：300ms内无新输入才触发
            .flowOn(Dispatchers.IO) // 防抖逻辑切换到IO线程
            .onEach {
                updateState() // 触发状态更新
            }
            .launchIn(lifecycleScope)
    }

    private fun updateState() {
        // The keyword is read from the field, not from the flow value; "  ab " becomes "ab", while
        // spaces alone give an empty keyword and bring back history.
        val keyword = mBinding.etDeviceName.text?.trim().toString()
        if (keyword.isEmpty()) {
            mAdapter.setData(SpecificationSearchManager.getSearchHistory())
            mBinding.clHistoryLayout.visibility = View.VISIBLE
        } else {
            mBinding.clHistoryLayout.visibility = View.GONE
            // The request sends a single "keyword" entry.
            val params = mutableMapOf(Pair("keyword", keyword))
            mViewModel.deviceslist(params)
        }
    }
}

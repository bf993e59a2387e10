/*
 * Lets the user search device models by keyword, starting from stored search history. Text typed
 * in the name field is debounced and passed to updateState, which either resets to the history
 * view or asks BleViewModel for matches. The matches come back through devicesListLiveData.
 * History and results share one adapter, and each update replaces its contents and switches
 * between the list and the empty layout. Tapping an item saves it to history and opens
 * DeviceResetPromptActivity. A close message on LiveDataBus finishes the screen.
 */
package com.jaltelio.bluetooth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.textChangeFlow
import com.jaltelio.base.ext.visible
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.bluetooth.adapter.EquipmentModelItemAdapter
import com.jaltelio.bluetooth.databinding.ActivityDeviceSearchBinding
import com.jaltelio.bluetooth.viewmodel.BleViewModel
import com.jaltelio.common.manager.SearchManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DeviceSearchActivity : BaseMvvmActivity<ActivityDeviceSearchBinding, BleViewModel>() {
    /**
     * Assigned in initView, and initData, the click handlers and updateState all rely on that
     * assignment having happened first.
     */
    private lateinit var mAdapter: EquipmentModelItemAdapter
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DeviceSearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(com.jaltelio.common.R.color.white)
        window.navigationBarColor = getColorFromResource(com.jaltelio.common.R.color.white)
        initListener()

        mAdapter = EquipmentModelItemAdapter()
        mBinding.rvDevices.layoutManager = LinearLayoutManager(mBinding.rvDevices.context)
        mBinding.rvDevices.adapter = mAdapter

        //条目点击
        mAdapter.setOnItemClickListener { _: View, position: Int ->
            val item = mAdapter.getItem(position)
            item?.let { SearchManager.addSearchHistory(it) }
            DeviceResetPromptActivity.start(
                this@DeviceSearchActivity,
                item?.productId.toString(),
                item?.bleName.toString(),
                item?.productCode.toString()
            )
        }

    }

    override fun initData() {

        val searchHistory = SearchManager.searchHistory
        mAdapter.setData(searchHistory)
        // If the history is null, neither visibility is changed and the layout's defaults stay in
        // place.
        searchHistory?.let {
            if (it.size>0){
                mBinding.rvDevices.visible()
                mBinding.llEmptyLayout.gone()
            }else{
                mBinding.rvDevices.gone()
                mBinding.llEmptyLayout.visible()
            }
        }

        // The observer is tied to this activity's lifecycle, so it stops when the screen is
        // destroyed.
        LiveDataBus.get()
            .with("key_livedata_bus_out_ble_close", String::class.java)
            .observe(this, Observer<String> {
                finish()
            })
        mViewModel.devicesListLiveData.observe(this, Observer {
            it?.let {
                mAdapter.setData(it)
                if (it.size>0){
                    mBinding.rvDevices.visible()
                    mBinding.llEmptyLayout.gone()
                }else{
                    mBinding.rvDevices.gone()
                    mBinding.llEmptyLayout.visible()
                }
            }
        })

    }

    private fun initListener() {

        setEditTextChange(mBinding.etDeviceName)
        mBinding.tvItemCancel.onClick {
            finish()
        }
        mBinding.tvItemClearTheHistory.onClick {
            SearchManager.clearSearchHistory()
            mAdapter.setData(null)
            mBinding.rvDevices.gone()
            mBinding.llEmptyLayout.visible()
        }
    }

    // Debounce typing before running a search
    private fun setEditTextChange(editText: EditText) {
        // Rapid typing of "a" then "ab" runs only one search, for "ab", 300 ms after the last
        // keystroke. flowOn only moves the operators above it, so onEach still runs in
        // lifecycleScope, where touching views is allowed.
        editText.textChangeFlow()
            .debounce(300L)
            .flowOn(Dispatchers.IO)
            .onEach {
                updateState()
            }
            .launchIn(lifecycleScope)
    }

    private fun updateState() {
        val keyword = mBinding.etDeviceName.text?.trim().toString()
        // Whitespace-only input counts as empty because of trim. It clears the list and shows the
        // empty layout, without reloading the stored history.
        if (keyword.isEmpty()){
            mAdapter.setData(null)
            mBinding.clHistoryLayout.visibility = View.VISIBLE
            mBinding.rvDevices.gone()
            mBinding.llEmptyLayout.visible()
            return
        }
        mBinding.clHistoryLayout.visibility = View.GONE
        val params = mutableMapOf<String, String>()

        params["keyword"] = keyword
        // Nothing is shown here directly; the result appears once the devicesListLiveData observer
        // in initData receives it.
        mViewModel.deviceslist(params)
    }

}

/*
 * Lists per-device notification settings for one family at a time and lets each row be switched on
 * or off. initData loads the families first; their result fills the family list, selects the
 * leading placeholder entry and loads category "1" settings, whose result fills the adapter.
 * Picking a family in the popup reloads the list for that home, and tapping a row flips its
 * status, sends it to the server and redraws the row.
 */
package com.jaltelio.news.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.visible
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.common.model.Family
import com.jaltelio.news.adapter.DeviceNotificationManagementAdapter
import com.jaltelio.news.databinding.ActivitySceneNotificationManagementBinding
import com.jaltelio.news.popw.NewsFamilyFamilyManagementPopup
import com.jaltelio.news.viewmodel.NewsViewModel

/** Per-device notification switches (category "1"), on the per-scene screen's layout. */
class DeviceNotificationManagementActivity :
    BaseMvvmActivity<ActivitySceneNotificationManagementBinding, NewsViewModel>() {
    private val deviceManagementAdapter = DeviceNotificationManagementAdapter()
    var familyFamilyManagementPopup: NewsFamilyFamilyManagementPopup? = null
    /**
     * Index of the chosen family in mFamilys, handed back to the popup each time it opens.
     */
    private var selectPosition = 0
    /**
     * Entry 0 is a placeholder put ahead of the server's families.
     */
    private val mFamilys = mutableListOf<Family>()

    override fun initView(savedInstanceState: Bundle?) {
        window.setStatusBarColor(getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6))
        window.setNavigationBarColor(getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6))
        mBinding.tbTitle.setMiddleText("设备通知管理")
        mBinding.rvDeviceNotificationList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = deviceManagementAdapter
        }
        deviceManagementAdapter.setOnItemClickListener { _, position ->
            val item = deviceManagementAdapter.getItem(position) ?: return@setOnItemClickListener
            // A null status counts as off, so null and false become true and true becomes false.
            item.status = item.status != true
            showLoading()
            mViewModel.switchNewsSetting(
                mapOf(
                    "isSubSet" to true, "category" to "1", "status" to item.status!!,
                    "homeId" to item.homeId.orEmpty(), "relationId" to item.relationId.orEmpty()
                )
            )
            // Redrawn at once with the new status, without waiting for the server's answer.
            deviceManagementAdapter.notifyItemChanged(position)
        }
        mBinding.tvTopFamily.onClick {
            // The popup and its callback are made on the first tap, then reused.
            if (familyFamilyManagementPopup == null) {
                familyFamilyManagementPopup = NewsFamilyFamilyManagementPopup(this)
                familyFamilyManagementPopup?.setOnItemSelectFamilyCallback { family, position ->
                    selectPosition = position
                    mBinding.tvTopFamily.text = family.homeName
                    mViewModel.newsChildSettingDetail("1", family.homeId.orEmpty())
                }
            }
            familyFamilyManagementPopup?.showPopupWindow(mBinding.tvTopFamily)
            // Data and selection are passed after every showing, so the popup reflects the latest
            // family list.
            familyFamilyManagementPopup?.setData(mFamilys)
            familyFamilyManagementPopup?.setSelectPosition(selectPosition)
        }
    }

    override fun initData() {
        showLoading()
        mViewModel.groups()
        mViewModel.familysLiveData.observe(this) {
            // Cleared before the null check, so a null result leaves the list empty and the title
            // unchanged.
            mFamilys.clear()
            dismissLoading()
            it ?: return@observe
            mFamilys.add(Family("", "", "", "", "全部家庭"))
            mFamilys.addAll(it)
            mBinding.tvTopFamily.text = mFamilys[0].homeName
            mViewModel.newsChildSettingDetail("1", "")
        }
        mViewModel.newsChildSettingDetailLiveData.observe(this) {
            // Null or empty data shows the empty layout.
            deviceManagementAdapter.setData(it)
            if (it.isNullOrEmpty()) mBinding.llEmptyLayout.visible() else mBinding.llEmptyLayout.gone()
        }
        mViewModel.switchNewsSettingLiveData.observe(this) {
            // The loading shown by a row tap ends only when the switch call answers.
            dismissLoading()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DeviceNotificationManagementActivity::class.java))
        }
    }
}

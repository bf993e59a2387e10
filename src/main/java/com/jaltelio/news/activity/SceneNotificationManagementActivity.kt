/*
 * Shows per-family notification switches for category "2" and lets the user flip each one. A
 * family list comes from the view model, and "全部家庭" is put in front of it. The first family is
 * chosen, and its settings list fills the adapter. A popup anchored on the top title changes the
 * family and reloads the list. Tapping a row toggles its status in place and sends the new value
 * back through the view model.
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
import com.jaltelio.news.adapter.SceneNotificationManagementAdapter
import com.jaltelio.news.databinding.ActivitySceneNotificationManagementBinding
import com.jaltelio.news.popw.NewsFamilyFamilyManagementPopup
import com.jaltelio.news.viewmodel.NewsViewModel

class SceneNotificationManagementActivity : BaseMvvmActivity<ActivitySceneNotificationManagementBinding, NewsViewModel>() {
    private lateinit var sceneManagementAdapter: SceneNotificationManagementAdapter
    /**
     * Created on the first tap of the title and kept afterwards, so the select callback is only
     * registered once.
     */
    var familyFamilyManagementPopup: NewsFamilyFamilyManagementPopup? = null
    private var selectFamily: Family? = null
    /**
     * Index of the chosen family in mFamilys, handed to the popup so it can mark that row; it
     * starts at 0 to match the entry chosen on load.
     */
    private var selectPosition = 0
    /**
     * Shared by the families observer and the popup; index 0 is always the prepended entry once a
     * non-null list arrives.
     */
    private val mFamilys = mutableListOf<Family>()

    override fun initView(savedInstanceState: Bundle?) {
        window.setStatusBarColor(getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6))
        window.setNavigationBarColor(getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6))
        initListener()
        sceneManagementAdapter = SceneNotificationManagementAdapter()
        mBinding.rvDeviceNotificationList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = sceneManagementAdapter
        }

        // A null status counts as off, so the first tap turns it on (null != true gives true), and
        // a second tap turns it off.
        sceneManagementAdapter.setOnItemClickListener { view, position ->
            val item = sceneManagementAdapter.getItem(position)
            item?.status = item?.status != true
            // The row is redrawn at once from the changed item, without waiting for the switch
            // request to answer.
            postSetting(item?.status, item?.relationId, item?.homeId)
            sceneManagementAdapter.notifyItemChanged(position)
        }
    }

    override fun initData() {
        showLoading()
        mViewModel.groups()

        mViewModel.familysLiveData.observe(this) {
            // Clearing first keeps the list from growing with repeated entries if the families
            // emit again.
            mFamilys.clear()
            dismissLoading()
            if (it != null) {
                // leading "all families" entry
                mFamilys.add(Family("", "", "", "", "全部家庭"))
                mFamilys.addAll(it)

                // This always holds once the entry above is added, so the first family is chosen
                // even when the server list is empty.
                if (mFamilys.size > 0) {
                    selectFamily = mFamilys[0]
                    mBinding.tvTopFamily.text = selectFamily?.homeName
                    // The prepended entry has empty fields, so the first request is sent with an
                    // empty homeId.
                    mViewModel.newsChildSettingDetail("2", selectFamily?.homeId.orEmpty())
                }
            } else {
                mFamilys.clear()
            }
        }

        mViewModel.newsChildSettingDetailLiveData.observe(this) {
            // Both null and an empty list show the empty layout, but only null clears the adapter;
            // an empty list is passed to setData.
            if (it == null) {
                sceneManagementAdapter.clear()
                mBinding.llEmptyLayout.visible()
            } else {
                sceneManagementAdapter.setData(it)
                if (it.size == 0) {
                    mBinding.llEmptyLayout.visible()
                } else {
                    mBinding.llEmptyLayout.gone()
                }
            }
        }

        // This only ends the loading from postSetting; the result itself is not read.
        mViewModel.switchNewsSettingLiveData.observe(this) {
            dismissLoading()
        }
    }

    /**
     * Null arguments become false or empty strings, so the map never holds null values.
     */
    private fun postSetting(status: Boolean?, relationId: String?, homeId: String?) {
        showLoading()
        val map = mutableMapOf<String, Any>()
        map["isSubSet"] = true
        map["category"] = "2"
        map["status"] = status ?: false
        map["homeId"] = homeId ?: ""
        map["relationId"] = relationId ?: ""
        mViewModel.switchNewsSetting(map)
    }

    private fun initListener() {
        mBinding.tvTopFamily.onClick {
            if (familyFamilyManagementPopup == null) {
                familyFamilyManagementPopup = NewsFamilyFamilyManagementPopup(this)
                familyFamilyManagementPopup?.setOnItemSelectFamilyCallback { family, position ->
                    selectFamily = family
                    selectPosition = position
                    mBinding.tvTopFamily.text = selectFamily?.homeName
                    mViewModel.newsChildSettingDetail("2", selectFamily?.homeId.orEmpty())
                }
            }

            // The data and selected index are set again on every open, so the popup shows the
            // latest mFamilys even after a reload.
            familyFamilyManagementPopup?.showPopupWindow(mBinding.tvTopFamily)
            familyFamilyManagementPopup?.setData(mFamilys)
            familyFamilyManagementPopup?.setSelectPosition(selectPosition)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SceneNotificationManagementActivity::class.java))
        }
    }

}

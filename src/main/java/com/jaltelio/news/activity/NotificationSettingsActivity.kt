/*
 * Shows and edits the user's push notification settings. initData shows a loading indicator,
 * requests the settings, and its observer fills three category switches, their management rows and
 * the do-not-disturb label, caching the do-not-disturb values for the next screen. Tapping a
 * category row flips its switch at once and posts the new state through postSetting, whose
 * response only hides the loading indicator. A message on the LiveDataBus settings key triggers a
 * fresh fetch, and the same observer reapplies the result.
 */
package com.jaltelio.news.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.ext.gone
import com.jaltelio.base.ext.onClick
import com.jaltelio.base.ext.visible
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.common.R
import com.jaltelio.news.databinding.ActivityNotificationSettingsBinding
import com.jaltelio.news.viewmodel.NewsViewModel

/**
 * 消息通知-通知设置
 */
class NotificationSettingsActivity :
    BaseMvvmActivity<ActivityNotificationSettingsBinding, NewsViewModel>() {

    /**
     * Nullable because it is copied straight from the server response; it is passed unchanged to
     * MessageNotificationSettingsActivity.
     */
    private var disturbStatus: Boolean? = false
    /**
     * Stays empty until the first settings response arrives, so a tap on the do-not-disturb row
     * before then passes empty times.
     */
    private var beginTime = ""
    private var endTime = ""

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(R.color.color_F6F6F6)
        window.navigationBarColor = getColorFromResource(R.color.color_F6F6F6)
        initListener()
    }

    override fun initData() {

        showLoading()
        // The request is sent before the observer is registered; the observer still receives the
        // result because it also observes values set after registration.
        mViewModel.newsHostSetting()
        mViewModel.newsHostSettingLiveData.observe(this) { it ->
            dismissLoading()
            it?.let {
                if (it.disturbStatus == true) {
                    this.mBinding.tvNoDisturbing.setText("已开启")
                } else {
                    this.mBinding.tvNoDisturbing.setText("未开启")
                }
                // These are cached before the empty-list check, so the do-not-disturb row stays
                // current even when there are no category items.
                disturbStatus = it.disturbStatus
                endTime = it.endTime
                beginTime = it.beginTime
                var list = it.list

                // An empty list leaves all three switches and management rows as they were.
                if (list.size == 0) {
                    return@observe
                }

                for (pushSettingItem in list) {
                    if (pushSettingItem.category == "0") {
                        // Both flags are set so the drawn state matches isChecked, which the click
                        // handlers read to decide the next toggle.
                        mBinding.switchOnSystem.isSelected = pushSettingItem.status == true
                        mBinding.switchOnSystem.isChecked = pushSettingItem.status == true
                    } else if (pushSettingItem.category == "1") {
                        mBinding.switchOnDevice.isSelected = pushSettingItem.status == true
                        mBinding.switchOnDevice.isChecked = pushSettingItem.status == true

                        // The management row for a category is shown only while that category is
                        // enabled.
                        if (pushSettingItem.status == true) {
                            mBinding.clItemDeviceNotificationManagement.visible()
                        } else {
                            mBinding.clItemDeviceNotificationManagement.gone()
                        }
                    } else if (pushSettingItem.category == "2") {
                        mBinding.switchOnScene.isSelected = pushSettingItem.status == true
                        mBinding.switchOnScene.isChecked = pushSettingItem.status == true

                        if (pushSettingItem.status == true) {
                            mBinding.clItemSceneNotificationManagement.visible()
                        } else {
                            mBinding.clItemSceneNotificationManagement.gone()
                        }
                    }
                }
            }
        }

        // Any String posted on this key re-requests the settings, and the observer above redraws
        // the switches from the new result.
        LiveDataBus.get().with("key_livedata_bus_news_settings_succeed", String::class.java)
            .observe(this) {
                mViewModel.newsHostSetting()
            }

        // The response only hides the loading indicator; the switch was already flipped locally
        // before the request was sent.
        mViewModel.switchNewsSettingLiveData.observe(this) {
            dismissLoading()
        }

    }

    private fun initListener() {
        mBinding.apply {
            clItemNoDisturbing.onClick {
                MessageNotificationSettingsActivity.start(
                    this@NotificationSettingsActivity,
                    disturbStatus,
                    beginTime,
                    endTime
                )
            }

            clReceiveSystemNotification.onClick {
                // The current isChecked value picks the direction: a checked switch is turned off
                // and "0" is posted with false, otherwise it is turned on with true.
                if (switchOnSystem.isChecked) {
                    switchOnSystem.isSelected = false
                    switchOnSystem.isChecked = false
                    postSetting("0", false)
                } else {
                    switchOnSystem.isSelected = true
                    switchOnSystem.isChecked = true
                    postSetting("0", true)
                }
            }

            // Works like the system row, and also shows or hides the device management row to
            // match the new state.
            clItemDeviceNotification.onClick {
                if (switchOnDevice.isChecked) {
                    switchOnDevice.isSelected = false
                    switchOnDevice.isChecked = false
                    postSetting("1", false)
                    clItemDeviceNotificationManagement.gone()
                } else {
                    switchOnDevice.isSelected = true
                    switchOnDevice.isChecked = true
                    postSetting("1", true)
                    clItemDeviceNotificationManagement.visible()
                }
            }

            clItemDeviceNotificationManagement.onClick {
                DeviceNotificationManagementActivity.start(this@NotificationSettingsActivity)
            }

            // Same toggle for category "2", which also shows or hides the scene management row.
            clItemSceneNotification.onClick {
                if (switchOnScene.isChecked) {
                    switchOnScene.isSelected = false
                    switchOnScene.isChecked = false
                    postSetting("2", false)
                    clItemSceneNotificationManagement.gone()
                } else {
                    switchOnScene.isSelected = true
                    switchOnScene.isChecked = true
                    postSetting("2", true)
                    clItemSceneNotificationManagement.visible()
                }
            }

            clItemSceneNotificationManagement.onClick {
                SceneNotificationManagementActivity.start(this@NotificationSettingsActivity)
            }

        }
    }

    /**
     * For example, postSetting("1", true) sends {isSubSet=false, category="1", status=true}; the
     * loading indicator shown here is hidden by the switchNewsSettingLiveData observer.
     */
    fun postSetting(category: String, status: Boolean) {
        showLoading()

        val params = mutableMapOf<String, Any>()
        params["isSubSet"] = false
        params["category"] = category
        params["status"] = status

        mViewModel.switchNewsSetting(params)

    }


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NotificationSettingsActivity::class.java))
        }
    }
}

/*
 * Shows one message fetched by the id passed through start(): its title, body, time and a
 * three-line block naming its device, room and family.
 */
package com.jaltelio.news.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.base.utils.getColorFromResource
import com.jaltelio.news.databinding.ActivityDeviceMessageDetailsBinding
import com.jaltelio.news.viewmodel.NewsViewModel

/** A device message with its device, room and family. */
class DeviceMessageDetailsActivity : BaseMvvmActivity<ActivityDeviceMessageDetailsBinding, NewsViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        window.setStatusBarColor(getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6))
        window.setNavigationBarColor(getColorFromResource(com.jaltelio.common.R.color.color_F6F6F6))
    }

    override fun initData() {
        showLoading()
        // A missing extra is sent as an empty id.
        mViewModel.messageDetails(intent.getStringExtra("messageId").orEmpty())
        // Observing after the request still works, since LiveData hands its latest value to a
        // newly started observer.
        mViewModel.messageDetailsLiveData.observe(this) {
            // Dismissed before the null check, so a null result still ends the loading state.
            dismissLoading()
            it ?: return@observe
            mBinding.tbTitle.setMiddleText(it.title)
            mBinding.tvContent.text = it.content
            mBinding.tvDate.text = it.createTime
            val device = it.deviceVo
            // A device flagged deleted shows a fixed label instead of its tag name; a null device
            // leaves all three names blank.
            val name = if (device?.deviceIsDelete == true) "已删除" else device?.deviceTagName.orEmpty()
            mBinding.tvDevice.text = "设备：$name\n房间：${device?.roomName.orEmpty()}\n家庭：${device?.homeName.orEmpty()}"
        }
    }

    companion object {
        fun start(context: Context, id: String?) {
            context.startActivity(Intent(context, DeviceMessageDetailsActivity::class.java).putExtra("messageId", id))
        }
    }
}

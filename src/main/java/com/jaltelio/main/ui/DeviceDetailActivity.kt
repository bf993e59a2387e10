/*
 * Web page screen opened through start, which packs url, title, status and the DeviceH5 into the
 * intent; initView sets the toolbar text from title and loads url.
 */
package com.jaltelio.main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.common.model.DeviceH5
import com.jaltelio.main.databinding.ActivityDeviceDetailBinding
import com.jaltelio.main.ui.home.viewmodel.HomeViewModel

/** The device's H5 plugin page. */
class DeviceDetailActivity : BaseMvvmActivity<ActivityDeviceDetailBinding, HomeViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.tbTitle.setMiddleText(intent.getStringExtra("title"))
        // orEmpty turns a missing url extra into an empty string, so loadUrl never receives null.
        mBinding.webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    override fun initData() {
    }

    companion object {
        fun start(context: Context, url: String, title: String, status: String, deviceH5: DeviceH5) {
            context.startActivity(
                Intent(context, DeviceDetailActivity::class.java).putExtra("url", url).putExtra("title", title)
                    .putExtra("status", status).putExtra("deviceH5", deviceH5)
            )
        }
    }
}

/*
 * Opens a web viewer page and points it at a PDF. start puts the viewer address, the title and the
 * PDF address into the intent, initView shows the title, and initData builds the final address for
 * the web view.
 */
package com.jaltelio.service.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.network.viewmodel.BaseViewModel
import com.jaltelio.service.databinding.ActivityElectronicInstructionBinding

/** A PDF manual: the viewer page [url] with the PDF's address in its `file` query. */
class ElectronicInstructionActivity : BaseMvvmActivity<ActivityElectronicInstructionBinding, BaseViewModel>() {

    companion object {
        fun start(context: Context, url: String, title: String, instructionsUrl: String) {
            context.startActivity(Intent(context, ElectronicInstructionActivity::class.java)
                .putExtra("url", url).putExtra("title", title).putExtra("instructionsUrl", instructionsUrl))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setMiddleText(intent.getStringExtra("title"))
    }

    override fun initData() {
        val pdf = Uri.encode(intent.getStringExtra("instructionsUrl"))
        mBinding.webView.loadUrl("${intent.getStringExtra("url")}?file=$pdf")
    }
}

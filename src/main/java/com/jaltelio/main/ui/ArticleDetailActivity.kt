/*
 * Shows a titled web page: initView sets the toolbar text from the "title" extra and loads the
 * "url" extra, and initData loads nothing.
 */
package com.jaltelio.main.ui

import android.os.Bundle
import com.jaltelio.base.base.BaseMvvmActivity
import com.jaltelio.main.databinding.ActivityDeviceDetailBinding
import com.jaltelio.main.ui.home.viewmodel.HomeViewModel

/** An article page (MainServiceProvider.toArticleDetail): extras url and title. */
class ArticleDetailActivity : BaseMvvmActivity<ActivityDeviceDetailBinding, HomeViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.tbTitle.setMiddleText(intent.getStringExtra("title"))
        mBinding.webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    override fun initData() {
    }
}

package com.jaltelio.common.provider

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/** The main module's pages that other modules open. */
object MainServiceProvider {
    /** Opens the article at [url] in a web page titled [title]. */
    fun toArticleDetail(context: Context, url: String, title: String) {
        ARouter.getInstance().build("/main/activity/ArticleDetailActivity")
            .withString("url", url).withString("title", title).navigation(context)
    }
}

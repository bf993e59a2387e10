/*
 * Stand-in for SmartRefreshLayout's classic footer (refresh-footer-classic, which no registry here
 * serves): a plain footer so that load-more runs and can end with "no more data". README,
 * "Stand-ins".
 */
package com.scwang.smart.refresh.footer

import android.content.Context
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.simple.SimpleComponent

class ClassicsFooter(context: Context) : SimpleComponent(context, null, 0), RefreshFooter {
    override fun setNoMoreData(noMoreData: Boolean) = true
}

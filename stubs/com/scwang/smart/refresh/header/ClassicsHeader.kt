/*
 * Stand-in for SmartRefreshLayout's classic header (refresh-header-classic, which no registry here
 * serves): a plain header so that pull-to-refresh runs. README, "Stand-ins".
 */
package com.scwang.smart.refresh.header

import android.content.Context
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

class ClassicsHeader(context: Context) : SimpleComponent(context, null, 0), RefreshHeader

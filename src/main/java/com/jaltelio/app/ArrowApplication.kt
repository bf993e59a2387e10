package com.jaltelio.app

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.jaltelio.base.helper.ArrowAppHelper
import com.jaltelio.main.ui.ArticleDetailActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ArrowApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ArrowAppHelper.init(this)
        initRouter()
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    /**
     * ARouter finds its routes by scanning dex files, which this build has none of: the app hands
     * ARouter its own services and the routes of its screens itself.
     */
    private fun initRouter() {
        LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java).apply {
            isAccessible = true
            invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi")
            invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi")
        }
        ARouter.init(this)
        ARouter.getInstance().addRouteGroup { routes ->
            ROUTES.forEach { (path, activity) ->
                routes[path] = RouteMeta.build(
                    RouteType.ACTIVITY, activity, path.lowercase(),
                    path.split("/")[1], null, -1, Int.MIN_VALUE
                )
            }
        }
    }

    companion object {
        /** The paths that the code navigates by, and their screens. */
        val ROUTES: List<Pair<String, Class<*>>> = listOf(
            // routes
            "/main/activity/ArticleDetailActivity" to ArticleDetailActivity::class.java,
        )
    }
}

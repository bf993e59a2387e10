/*
 * Starts the app: it stores the Application for the static helpers, sets up ARouter, and gives
 * SmartRefreshLayout a classic default header and footer. initRouter works in two steps. First it
 * registers the generated root and provider classes by calling LogisticsCenter's register method
 * through reflection, before ARouter.init. Then it adds the activity routes from ROUTES, one group
 * at a time.
 */
package com.jaltelio.app

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.jaltelio.base.helper.ArrowAppHelper
import com.jaltelio.service.activity.EquipmentServiceActivity
import com.jaltelio.service.activity.ServiceMyDeviceActivity
import com.jaltelio.service.activity.ServiceProgressQueryActivity
import com.jaltelio.service.activity.SpecificationDeviceListActivity
import com.jaltelio.bluetooth.EquipmentModelListActivity
import com.jaltelio.scene.activity.CreateSceneActivity
import com.jaltelio.scene.activity.SceneLogActivity
import com.jaltelio.main.ui.ArticleDetailActivity
import com.jaltelio.mine.activity.CancelAccountWaitActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ArrowApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs before everything else, so later calls to ArrowAppHelper.getApplication don't see
        // null.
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
        // setAccessible lets the call through whatever visibility register has. Invoking it with a
        // null receiver works only because the method is static.
        LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java).apply {
            isAccessible = true
            invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi")
            invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi")
        }
        ARouter.init(this)
        // One route group per path's first segment, as ARouter requires.
        ROUTES.groupBy { it.first.split("/")[1] }.forEach { (group, paths) ->
            ARouter.getInstance().addRouteGroup { routes ->
                paths.forEach { (path, activity) ->
                    routes[path] = RouteMeta.build(RouteType.ACTIVITY, activity, path, group, null, -1, Int.MIN_VALUE)
                }
            }
        }
    }

    /**
     * initRouter takes the group from the second "/"-separated piece of each path.
     * "/scene/activity/SceneLogActivity".split("/") gives ["", "scene", "activity",
     * "SceneLogActivity"], so its group is "scene". A path with no "/" at all would make
     * split("/")[1] throw at startup.
     */
    companion object {
        /** The paths that the code navigates by, and their screens. */
        val ROUTES: List<Pair<String, Class<*>>> = listOf(
            "/bluetooth/activity/addDeviceactivity" to EquipmentModelListActivity::class.java,
            "/service/activity/EquipmentServiceActivity" to EquipmentServiceActivity::class.java,
            "/service/activity/ServiceMyDeviceActivity" to ServiceMyDeviceActivity::class.java,
            "/service/activity/ServiceProgressQueryActivity" to ServiceProgressQueryActivity::class.java,
            "/service/activity/SpecificationDeviceListActivity" to SpecificationDeviceListActivity::class.java,
            "/scene/activity/CreateSceneActivity" to CreateSceneActivity::class.java,
            "/scene/activity/SceneLogActivity" to SceneLogActivity::class.java,
            "/main/activity/ArticleDetailActivity" to ArticleDetailActivity::class.java,
            "/mine/activity/CancelAccountWaitActivity" to CancelAccountWaitActivity::class.java,
        )
    }
}

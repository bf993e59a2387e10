package com.jaltelio

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jaltelio.common.provider.LoginServiceProvider
import com.jaltelio.network.manager.TokenManager
import com.jaltelio.stubs.api.ApiStandIn
import com.jaltelio.support.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The README's start command (not part of the test run): starts the API stand-in on the port of
 * the app's setting, signs the seed account in through the sign-in stand-in, launches the
 * launcher activity and prints the texts that its screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val port = Regex(":(\\d+)/").find(app.getString(com.jaltelio.common.R.string.api_base_url))!!.groupValues[1]
        val api = ApiStandIn(port.toInt()).start()
        println("API stand-in: ${api.baseUrl}")
        LoginServiceProvider.login(app)
        waitFor { TokenManager.isLogin() }
        println("Signed in as ${api.state.users.first().nickName}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("The application started; it has no launcher activity yet.")
        } else {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(launch.component!!.className) as Class<android.app.Activity>
            val activity = Robolectric.buildActivity(type, launch).setup().get()
            waitFor { true }
            Thread.sleep(1000)
            waitFor { true }
            println("Screen of ${activity.javaClass.simpleName}:")
            printTexts(activity.window.decorView, "  ")
        }
        api.stop()
    }

    private fun printTexts(view: View, indent: String) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(indent + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }
}

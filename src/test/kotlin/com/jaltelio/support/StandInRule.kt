package com.jaltelio.support

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jaltelio.common.manager.UserManager
import com.jaltelio.network.manager.ApiManager
import com.jaltelio.network.manager.TokenManager
import com.jaltelio.stubs.api.AuthCalls
import com.jaltelio.stubs.api.ApiStandIn
import com.jaltelio.common.model.Tokenbean
import org.junit.rules.ExternalResource
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Starts a fresh API stand-in on a free port for each test and signs the seed account in. */
class StandInRule(private val signedIn: Boolean = true) : ExternalResource() {
    lateinit var api: ApiStandIn
    val state get() = api.state

    override fun before() {
        // ARouter is static and outlives the application of the previous test.
        ARouter.getInstance().destroy()
        ARouter.init(RuntimeEnvironment.getApplication())
        api = ApiStandIn().start()
        ApiManager.baseUrl = api.baseUrl
        if (signedIn) signIn()
    }

    override fun after() {
        api.stop()
    }

    fun signIn(userId: String = "1") {
        val token = "token-$userId"
        synchronized(state) { state.tokens[token] = userId }
        TokenManager.saveToken(Tokenbean(token, "", "7200"))
        UserManager.saveUserInfo(AuthCalls.user(state.user(userId)!!))
    }
}

/** Runs the main looper until [condition] holds (the API answers on other threads). */
fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in time")
        Thread.sleep(10)
    }
}

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/** The texts of the visible text views under this view, in layout order. */
fun View.visibleTexts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).visibleTexts() }
    else -> emptyList()
}

/** Clicks the visible view that shows [text]. */
fun View.clickText(text: String) {
    fun find(v: View): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    (find(this) ?: throw AssertionError("no visible \"$text\" in ${visibleTexts()}")).performClick()
}

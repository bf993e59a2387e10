/*
 * Checks how ExceptionHandler.handleException turns a throwable into an error code and message:
 * HTTP failures built from Retrofit error responses, socket and parse errors, ApiException, and
 * plain exceptions. The 401 test also watches the log-out key of LiveDataBus and the login state
 * in TokenManager. It saves a token before each case and idles the main looper after it, so that
 * every bus post is delivered before the next round.
 */
package com.jaltelio.network

import android.os.Looper
import com.google.gson.JsonParseException
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.common.model.Tokenbean
import com.jaltelio.network.error.ApiException
import com.jaltelio.network.error.ERROR
import com.jaltelio.network.error.ExceptionHandler
import com.jaltelio.network.error.NoNetWorkException
import com.jaltelio.network.manager.TokenManager
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketException

@RunWith(RobolectricTestRunner::class)
class ExceptionHandlerTest {

    /**
     * Builds a Retrofit HttpException whose error response has the given status and body. The body
     * defaults to an empty JSON object, so status-only cases need no body.
     */
    private fun http(code: Int, body: String = "{}") = HttpException(Response.error<Any>(code, body.toResponseBody()))

    private fun handle(e: Throwable): Pair<Int, String> =
        ExceptionHandler.handleException(e).let { it.errCode to it.errMsg }

    @Test
    fun unauthorizedClearsTheTokenAndPostsLogout() {
        val posted = mutableListOf<Any?>()
        // Observes forever rather than with a lifecycle, so every value posted under the log-out
        // key is collected without an owner.
        LiveDataBus.get().with("key_livedata_bus_log_out").observeForever { posted += it }
        for ((body, expected) in listOf(
            "{\"error\":\"token_kicked\"}" to ERROR.UNAUTHORIZED2,
            "{\"error\":\"invalid_token\"}" to ERROR.UNAUTHORIZED2,
            "{}" to ERROR.UNAUTHORIZED
        )) {
            // Saves the token again in each round because the 401 clears it, and the isLogin check
            // that follows only means something if a token was there first.
            TokenManager.saveToken(Tokenbean("t", "r", "1"))
            assertEquals(expected.code, handle(http(401, body)).first)
            assertFalse(TokenManager.isLogin())
            // Delivers the bus post queued on the main looper. The final check expects one "bean"
            // for each 401 case, three in all.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf<Any?>("bean", "bean", "bean"), posted)
    }

    @Test
    fun httpStatusesMapToTheirEntriesAndOthersKeepTheirCode() {
        for (error in listOf(ERROR.FORBIDDEN, ERROR.NOT_FOUND, ERROR.REQUEST_TIMEOUT, ERROR.INTERNAL_SERVER_ERROR,
            ERROR.BAD_GATEWAY, ERROR.SERVICE_UNAVAILABLE, ERROR.GATEWAY_TIMEOUT)) {
            // Each listed entry comes back with its own code and message. For example, a 404
            // response yields ERROR.NOT_FOUND's code and errMsg.
            assertEquals(error.code to error.errMsg, handle(http(error.code)))
        }
        // 418 has no entry in the list above, yet the status itself is kept as the error code.
        assertEquals(418, handle(http(418)).first)
    }

    @Test
    fun otherThrowablesMapByKind() {
        assertEquals(ERROR.NETWORD_ERROR.code, handle(ConnectException("refused")).first)
        // SocketException maps to the timeout entry, while ConnectException on the line above maps
        // to the network entry.
        assertEquals(ERROR.TIMEOUT_ERROR.code, handle(SocketException("reset")).first)
        assertEquals(ERROR.NETWORD_ERROR.code, handle(NoNetWorkException(ERROR.NETWORD_ERROR)).first)
        assertEquals(ERROR.PARSE_ERROR.code, handle(JsonParseException("bad")).first)
        assertEquals(7 to "server says no", handle(ApiException(7, "server says no")))
        // A plain exception with a message yields code 1000 and that message. Without a message,
        // on the next line, it falls to ERROR.UNKNOWN's code.
        assertEquals(1000 to "boom", handle(IllegalStateException("boom")))
        assertEquals(ERROR.UNKNOWN.code, handle(IllegalStateException()).first)
    }
}

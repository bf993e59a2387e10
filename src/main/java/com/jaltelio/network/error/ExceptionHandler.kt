/*
 * Turns any Throwable from a network call into an ApiException with a code and a message, using
 * ERROR entries for the known cases. HTTP errors are matched by status code against ERROR entries.
 * An unauthorized response also clears the stored token and posts a logout event on LiveDataBus.
 * Parse, connection, SSL and socket failures each get a fixed ERROR entry. In every case the
 * original throwable is kept as the cause.
 */
package com.jaltelio.network.error

import android.net.ParseException
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.network.manager.TokenManager
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

object ExceptionHandler {

    fun handleException(e: Throwable): ApiException {
        return when (e) {
            is ApiException -> {
                // An existing ApiException is wrapped again with its own code and message, so the
                // cause of the result is the incoming exception.
                val apiException = ApiException(e.errCode, e.errMsg, e)
                if (apiException.errCode == ERROR.UNLOGIN.code) {
                }
                apiException
            }
            is NoNetWorkException -> ApiException(ERROR.NETWORD_ERROR, e)
            is HttpException -> {
                // Only the unauthorized code reads the error body. Other statuses go through the
                // chain below, and any status without an ERROR entry keeps its HTTP code and
                // message.
                val apiException = if (e.code() == ERROR.UNAUTHORIZED.code) {
                    // Reading the body consumes it, so only this check can see its text.
                    val errorMsg = e.response()?.errorBody()?.string()
                    // A kicked or invalid token is reported separately from a plain 401
                    if (errorMsg?.contains("token_kicked") == true ||
                        errorMsg?.contains("invalid_token") == true
                    ) {
                        ApiException(ERROR.UNAUTHORIZED2, e)
                    } else {
                        ApiException(ERROR.UNAUTHORIZED, e)
                    }
                } else if (e.code() == ERROR.FORBIDDEN.code) ApiException(ERROR.FORBIDDEN, e)
                else if (e.code() == ERROR.NOT_FOUND.code) ApiException(ERROR.NOT_FOUND, e)
                else if (e.code() == ERROR.REQUEST_TIMEOUT.code) ApiException(
                    ERROR.REQUEST_TIMEOUT,
                    e
                )
                else if (e.code() == ERROR.GATEWAY_TIMEOUT.code) ApiException(
                    ERROR.GATEWAY_TIMEOUT,
                    e
                )
                else if (e.code() == ERROR.INTERNAL_SERVER_ERROR.code) ApiException(
                    ERROR.INTERNAL_SERVER_ERROR,
                    e
                )
                else if (e.code() == ERROR.BAD_GATEWAY.code) ApiException(ERROR.BAD_GATEWAY, e)
                else if (e.code() == ERROR.SERVICE_UNAVAILABLE.code) ApiException(
                    ERROR.SERVICE_UNAVAILABLE,
                    e
                )
                else ApiException(e.code(), e.message(), e)
                // Runs for every 401, whether or not the token was kicked: the token is cleared and
                // a logout event is posted.
                if (e.code() == ERROR.UNAUTHORIZED.code) {
                    TokenManager.clearToken()
                    LiveDataBus.get().with("key_livedata_bus_log_out").postValue("bean")
                }
                apiException
            }
            is JsonParseException, is JSONException, is ParseException, is MalformedJsonException -> ApiException(
                ERROR.PARSE_ERROR,
                e
            )
            is ConnectException -> ApiException(ERROR.NETWORD_ERROR, e)
            is SSLException -> ApiException(ERROR.SSL_ERROR, e)
            is SocketException -> ApiException(ERROR.TIMEOUT_ERROR, e)
            is SocketTimeoutException -> ApiException(ERROR.TIMEOUT_ERROR, e)
            else -> {
                // Any other throwable gets code 1000 with its own message when it has one, and
                // otherwise the UNKNOWN entry; for example, IllegalStateException("x") gives code
                // 1000 and message "x".
                val msg = e.message
                if (!msg.isNullOrEmpty()) {
                    ApiException(1000, msg, e)
                } else {
                    ApiException(ERROR.UNKNOWN, e)
                }
            }
        }
    }
}

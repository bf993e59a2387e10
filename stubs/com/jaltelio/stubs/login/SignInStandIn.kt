/*
 * Stand-in for the login module, which is not part of this code (README, "Stand-ins"): signs the
 * seed account in against the API server, keeps the token and the account, and tells the app.
 */
package com.jaltelio.stubs.login

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltelio.base.utils.LiveDataBus
import com.jaltelio.common.manager.UserManager
import com.jaltelio.network.api.BaseResponse
import com.jaltelio.network.manager.ApiManager
import com.jaltelio.network.manager.TokenManager
import com.jaltelio.stubs.api.StandInLogin
import com.jaltelio.stubs.api.StandInState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object SignInStandIn {
    private val client = OkHttpClient()

    /** Signs in on a worker thread; [onMessage] gets the login module's message. */
    fun signIn(context: Context, onMessage: (String) -> Unit) {
        val url = ApiManager.url() + "auth/login"
        Thread {
            val message = try {
                val body = Gson().toJson(mapOf("phone" to StandInState.SEED_PHONE, "password" to StandInState.SEED_PASSWORD))
                val request = Request.Builder().url(url).post(body.toRequestBody("application/json".toMediaType())).build()
                val text = client.newCall(request).execute().use { it.body!!.string() }
                val type = object : TypeToken<BaseResponse<StandInLogin>>() {}.type
                val response: BaseResponse<StandInLogin> = Gson().fromJson(text, type)
                val login = response.data
                if (response.isSuccess() && login != null) {
                    TokenManager.saveToken(login.token)
                    UserManager.saveUserInfo(login.user)
                    Handler(Looper.getMainLooper()).post {
                        LiveDataBus.get().with("key_livedata_bus_token_succeed").value = "succeed"
                    }
                    "登录成功"
                } else {
                    response.msg ?: "登录失败"
                }
            } catch (e: Exception) {
                "登录失败"
            }
            onMessage(message)
        }.start()
    }
}

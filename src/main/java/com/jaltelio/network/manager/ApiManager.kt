/*
 * Hands out the Retrofit service for the API, rebuilding it whenever url() returns an address
 * other than the one it was built for. Every service shares one OkHttp client whose interceptor
 * stops requests while the device is offline and adds a bearer token while a user is signed in.
 */
package com.jaltelio.network.manager

import com.jaltelio.base.helper.ArrowAppHelper
import com.jaltelio.base.utils.NetworkUtil
import com.jaltelio.common.R
import com.jaltelio.network.api.ApiService
import com.jaltelio.network.error.ERROR
import com.jaltelio.network.error.NoNetWorkException
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The app's API client: Retrofit on OkHttp with Gson, against the server that the setting
 * `api_base_url` names, unless [baseUrl] is set.
 */
object ApiManager {
    /**
     * Overrides the server address while non-empty; an empty value falls back to the api_base_url
     * string. Retrofit rejects a base URL whose path does not end in "/".
     */
    var baseUrl: String = ""

    private var serviceUrl: String? = null
    private var service: ApiService? = null

    /** The address of the API server. */
    fun url(): String =
        baseUrl.ifEmpty { ArrowAppHelper.getApplication().getString(R.string.api_base_url) }

    val api: ApiService
        @Synchronized get() {
            val url = url()
            // serviceUrl records the address the cached service was built for, so a changed
            // baseUrl takes effect at the next read of api.
            if (url != serviceUrl || service == null) {
                service = Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService::class.java)
                serviceUrl = url
            }
            return service!!
        }

    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                if (!NetworkUtil.isConnected(ArrowAppHelper.getApplication())) {
                    throw NoNetWorkException(ERROR.NETWORD_ERROR)
                }
                val request = chain.request().newBuilder()
                if (TokenManager.isLogin()) {
                    // Read on every request, so signing in or out applies without rebuilding the
                    // service.
                    request.header("Authorization", "Bearer " + TokenManager.getToken())
                }
                chain.proceed(request.build())
            }
            .build()
    }
}

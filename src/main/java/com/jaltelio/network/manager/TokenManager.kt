/*
 * Stores the access and refresh tokens in a private shared-preferences file and reports signed-in
 * state by whether a non-empty access token is present.
 */
package com.jaltelio.network.manager

import android.content.Context
import com.jaltelio.base.helper.ArrowAppHelper
import com.jaltelio.common.model.Tokenbean

/**
 * Keeps the signed-in account's token across restarts; each request carries it.
 */
object TokenManager {
    private const val PREFS = "token"
    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_REFRESH_TOKEN = "refresh_token"

    /**
     * Fetched anew from the application on each use, so the object holds no context.
     */
    private val prefs
        get() = ArrowAppHelper.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun saveToken(token: Tokenbean) {
        prefs.edit()
            .putString(KEY_ACCESS_TOKEN, token.accessToken)
            .putString(KEY_REFRESH_TOKEN, token.refreshToken)
            .apply()
    }

    fun getToken(): String = prefs.getString(KEY_ACCESS_TOKEN, null).orEmpty()

    fun isLogin(): Boolean = getToken().isNotEmpty()

    /** Signs out: forgets the token. */
    fun clearToken() {
        // Clears the whole file, so the refresh token goes too and isLogin() turns false.
        prefs.edit().clear().apply()
    }
}

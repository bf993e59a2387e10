/*
 * Stores the account as JSON in the user preferences file and decodes it again on every read.
 */
package com.jaltelio.common.manager

import android.content.Context
import com.google.gson.Gson
import com.jaltelio.base.helper.ArrowAppHelper
import com.jaltelio.common.model.User

/**
 * The signed-in account's details, kept across restarts.
 */
object UserManager {
    private const val PREFS = "user"
    private const val KEY_USER = "user_info"

    private val prefs
        get() = ArrowAppHelper.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * The JvmName keeps this getter from clashing on the JVM with the getUserPhone function.
     */
    @get:JvmName("userPhoneProp")
    val userPhone: String?
        get() = getUserPhone()

    fun getUserPhone(): String? = getUserInfo()?.phone

    fun getUserInfo(): User? =
        prefs.getString(KEY_USER, null)?.let { Gson().fromJson(it, User::class.java) }

    fun saveUserInfo(user: User?) {
        // A null user writes a null string, which SharedPreferences treats as removing the key.
        prefs.edit().putString(KEY_USER, user?.let { Gson().toJson(it) }).apply()
    }
}

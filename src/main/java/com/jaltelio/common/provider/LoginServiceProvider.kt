package com.jaltelio.common.provider

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltelio.stubs.login.SignInStandIn

/**
 * The entry to the login module, which is not part of this code: sign-in goes to its stand-in
 * (stubs/), which posts key_livedata_bus_token_succeed when the account is signed in.
 */
object LoginServiceProvider {
    private val oneKeyLogin = MutableLiveData<String?>()

    /** Messages of the one-key login, for the screen that started it. */
    val oneKeyLoginLiveData: LiveData<String?> = oneKeyLogin

    fun login(context: Context) {
        SignInStandIn.signIn(context) { message -> oneKeyLogin.postValue(message) }
    }

    /** The screen showed the one-key login's message; the stand-in keeps no login screen to close. */
    fun oneLoginSucceed() {
    }
}

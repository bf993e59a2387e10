/*
 * Stand-in for the login module's entry, which is not part of this code (README, "Stand-ins"):
 * sign-in goes to the sign-in stand-in, which posts key_livedata_bus_token_succeed when the
 * account is signed in.
 */
package com.jaltelio.common.provider

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltelio.stubs.login.SignInStandIn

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

/*
 * Stand-in for the app's cloud API server (README, "Stand-ins"): signing in, the account.
 */
package com.jaltelio.stubs.api

import com.jaltelio.common.model.Tokenbean
import com.jaltelio.common.model.User
import java.util.UUID

/** What the login answers: the token and the account. */
class StandInLogin(val token: Tokenbean, val user: User)

object AuthCalls {
    fun register(api: ApiStandIn) {
        api.route("POST", "auth/login", signedIn = false) { call ->
            val user = call.state.users.firstOrNull { it.phone == call.param("phone") }
            if (user == null || user.password != call.param("password")) {
                throw StandInError(400, "手机号或密码错误")
            }
            val token = UUID.randomUUID().toString()
            call.state.tokens[token] = user.id
            StandInLogin(Tokenbean(token, UUID.randomUUID().toString(), "7200"), user(user))
        }
    }

    fun user(user: StandInUser) = User(user.id, user.nickName, user.phone, "", user.logOutApply)
}

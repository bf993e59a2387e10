/*
 * Stand-in for the app's cloud API server (README, "Stand-ins"): one request as a handler sees it.
 */
package com.jaltelio.stubs.api

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/** An answer other than success: the envelope carries [code] and the message. */
class StandInError(val code: Int, message: String) : Exception(message)

class StandInCall(
    val state: StandInState,
    val query: Map<String, String>,
    val body: JsonElement,
    private val userId: String?
) {
    /** The signed-in account. */
    val user: StandInUser
        get() = state.user(userId) ?: throw StandInError(401, "未登录")

    /** A parameter from the query or the JSON body, as text. */
    fun param(name: String): String? {
        query[name]?.let { return it }
        val value = (body as? JsonObject)?.get(name)
        return if (value == null || value is JsonNull) null
        else if (value.isJsonPrimitive) value.asString else value.toString()
    }

    fun required(name: String): String =
        param(name)?.takeIf { it.isNotEmpty() } ?: throw StandInError(400, "缺少参数$name")

    fun bool(name: String): Boolean = param(name)?.toBoolean() ?: false

    fun int(name: String, default: Int): Int = param(name)?.toIntOrNull() ?: default

    /** The family, which the signed-in account must belong to. */
    fun memberGroup(groupId: String?): StandInGroup {
        val group = state.group(groupId) ?: throw StandInError(404, "家庭不存在")
        state.member(group.id, user.id) ?: throw StandInError(403, "你不是该家庭的成员")
        return group
    }
}

/*
 * Stand-in for the app's cloud API server (README, "Stand-ins"): a small HTTP server on this
 * machine that keeps its state in memory and answers each call of the app's ApiService by doing
 * the work on that state. Each area's calls are in the *Calls files beside this one.
 */
package com.jaltelio.stubs.api

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.jaltelio.network.api.BaseResponse
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class ApiStandIn(port: Int = 0) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val routes = HashMap<String, (StandInCall) -> Any?>()
    private val publicRoutes = HashSet<String>()
    private val gson = Gson()

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"
    val state = StandInState.seed { baseUrl }

    init {
        AuthCalls.register(this)
        FamilyCalls.register(this)
        BleCalls.register(this)
        ServiceCalls.register(this)
        SceneCalls.register(this)
        NewsCalls.register(this)
        MainCalls.register(this)
        server.createContext("/") { exchange -> handle(exchange) }
        server.executor = Executors.newFixedThreadPool(4)
    }

    /** Answers [method] [path] with what [handler] returns, inside the success envelope. */
    fun route(method: String, path: String, signedIn: Boolean = true, handler: (StandInCall) -> Any?) {
        routes["$method /$path"] = handler
        if (!signedIn) publicRoutes += "$method /$path"
    }

    /** Serves [bytes] as they are at [StandInState.fileUrl] ([name]). */
    fun file(name: String, bytes: ByteArray) {
        server.createContext("/file/$name") { exchange ->
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start(): ApiStandIn {
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
        (server.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        val key = exchange.requestMethod + " " + exchange.requestURI.path
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
            .associate {
                val (k, v) = it.split("=", limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
        val handler = routes[key]
        if (handler == null) {
            reply(exchange, 404, "{\"error\":\"not_found\"}")
            return
        }
        val userId = synchronized(state) {
            exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                ?.let { state.tokens[it] }
        }
        if (userId == null && key !in publicRoutes) {
            reply(exchange, 401, "{\"error\":\"invalid_token\"}")
            return
        }
        val body = if (text.isBlank()) JsonNull.INSTANCE else JsonParser.parseString(text)
        val response = try {
            val data = synchronized(state) { handler(StandInCall(state, query, body, userId)) }
            BaseResponse(BaseResponse.SUCCESS, "success", data)
        } catch (e: StandInError) {
            BaseResponse(e.code, e.message, null)
        }
        reply(exchange, 200, gson.toJson(response))
    }

    private fun reply(exchange: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

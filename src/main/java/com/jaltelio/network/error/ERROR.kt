package com.jaltelio.network.error

/**
 * Error codes and messages: the HTTP statuses keep their numbers, the others are the app's own.
 */
enum class ERROR(val code: Int, val errMsg: String) {
    UNKNOWN(1001, "未知错误"),
    PARSE_ERROR(1002, "解析错误"),
    NETWORD_ERROR(1003, "网络连接错误，请检查网络"),
    SSL_ERROR(1004, "证书验证失败"),
    TIMEOUT_ERROR(1005, "连接超时"),
    UNLOGIN(1006, "未登录"),
    UNAUTHORIZED(401, "当前请求需要用户验证"),
    UNAUTHORIZED2(4011, "登录已失效，请重新登录"),
    FORBIDDEN(403, "资源不可用"),
    NOT_FOUND(404, "无法找到指定位置的资源"),
    REQUEST_TIMEOUT(408, "请求超时"),
    INTERNAL_SERVER_ERROR(500, "服务器错误"),
    BAD_GATEWAY(502, "无效的请求"),
    SERVICE_UNAVAILABLE(503, "服务器不可用"),
    GATEWAY_TIMEOUT(504, "网关响应超时")
}

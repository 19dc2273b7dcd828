package app.network2

/**
 * How much of each request and response the HTTP logging interceptor writes.
 */
enum class LogLevel {
    NONE,
    HEADERS,
    BASIC,
    BODY
}

package app.network2

/**
 * The client kinds NetworkClientFactory builds.
 */
enum class NetworkClientType {
    RETROFIT_CLIENT,
    APOLLO_CLIENT
}

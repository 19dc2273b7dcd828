/*
 * Creates the NetworkClient implementation matching the requested type, passing the log level and
 * timeouts through.
 */
package app.network2

object NetworkClientFactory {

    fun createNetworkClientWithDefaults(
        networkClientType: NetworkClientType,
        logLevel: LogLevel = LogLevel.NONE,
        connectTimeout: Long = 60L,
        readTimeout: Long = 60L
    ): NetworkClient {
        // Used as an expression, the when has to cover every NetworkClientType, so a new type will
        // not compile until a branch is added here.
        return when (networkClientType) {
            NetworkClientType.RETROFIT_CLIENT -> RetrofitClient(
                logLevel,
                connectTimeout,
                readTimeout
            )
            NetworkClientType.APOLLO_CLIENT -> ApolloClient(
                logLevel,
                connectTimeout,
                readTimeout
            )
        }
    }
}

/*
 * Builds Apollo GraphQL clients on top of the shared OkHttp setup from NetworkClientBase, so they
 * get its timeouts, logging and cookie jar. Each buildRequest call makes a new OkHttp client
 * carrying the caller's headers and a new Apollo client pointed at the given URL.
 */
package app.network2

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.ScalarType
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.Request

class ApolloClient(
    logLevel: LogLevel, connectTimeout: Long, readTimeout: Long
) : NetworkClientBase(logLevel, connectTimeout, readTimeout), NetworkClient {

    override val converter: Moshi
        get() = jsonConverter

    /**
     * When set, each map's entries are registered on the Apollo builder as custom scalar adapters;
     * while null, nothing is registered.
     */
    private var extraHeaders: List<Map<ScalarType, CustomTypeAdapter<*>>>? = null

    /**
     * Build the Apollo client for the given server URL, adding the headers to every request.
     */
    override fun buildRequest(url: String, headers: Map<String, String>): com.apollographql.apollo.ApolloClient {
        // build().newBuilder() gives a copy of the shared builder, so this header interceptor is
        // added only to this client; adding it to httpClientBuilder itself would pile up
        // interceptors on every call.
        val okHttpClient: OkHttpClient = httpClientBuilder.build().newBuilder()
            .addInterceptor { chain ->
                val request: Request = chain.request()
                val newRequest = request.newBuilder()
                // header() replaces any value already set under the same name, so these headers
                // win over ones the request already had.
                headers.forEach { (key, value) ->
                    newRequest.header(key, value)
                }
                return@addInterceptor chain.proceed(newRequest.build())
            }.build()

        val apolloClientBuilder = com.apollographql.apollo.ApolloClient.builder()
        extraHeaders?.forEach { headerMap ->
            headerMap.forEach { (key, value) ->
                apolloClientBuilder.addCustomTypeAdapter(key, value)
            }
        }
        return apolloClientBuilder.serverUrl(url).okHttpClient(okHttpClient).build()
    }
}

/*
 * Builds one shared Ktor client on first use of httpClient. The client throws on non-2xx
 * responses, logs traffic, decodes JSON and keeps cookies in InMemoryCookiesStorage for all
 * requests made through it. configureRequest separately adds the content-type and accept headers,
 * so callers must apply it to each request themselves.
 */
package app.network

import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.ANDROID
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

object HttpClientProvider {

    /**
     * Lazy initialization keeps the same client instance, and so the same cookie storage, for
     * every access.
     */
    private val client by lazy {

        HttpClient {

            // Non-2xx responses throw ResponseException, which toErrorResponse turns into
            // Result.Error.
            expectSuccess = true
            install(Logging) {
                // Logs the method, URL and status of every request and response.
                level = LogLevel.INFO
                logger = Logger.ANDROID
            }

            install(ContentNegotiation) {
                json(Json {
                    // This lets response models omit fields the server sends, and isLenient also
                    // accepts loosely formatted JSON.
                    ignoreUnknownKeys = true
                    prettyPrint = true
                    isLenient = true
                })
            }

            install(HttpCookies) {
                storage = InMemoryCookiesStorage
            }
        }
    }

    val httpClient: HttpClient get() = client

    /**
     * The headers are appended, so calling this twice on one builder duplicates them.
     */
    fun configureRequest(builder: HttpRequestBuilder) {
        builder.headers {
            append(HttpHeaders.ContentType, "application/vnd.api+json")
            append(HttpHeaders.Accept, "application/json, text/javascript, */*; q=0.01")
        }
    }

}

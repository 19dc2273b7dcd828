package app.network2

import com.squareup.moshi.Moshi

/**
 * A configured HTTP client: its JSON converter, and the client built for a server URL and headers.
 */
interface NetworkClient {

    val converter: Moshi

    fun buildRequest(url: String, headers: Map<String, String>): Any
}

/*
 * Provides one Retrofit instance using the shared OkHttp builder and the Moshi converter from
 * NetworkClientBase. The instance is created on first use and reused on every later call.
 */
package app.network2

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitClient(
    logLevel: LogLevel = LogLevel.NONE,
    connectTimeout: Long = 60L,
    readTimeout: Long = 60L,
    baseUrl: String = "https://api.example"
) : NetworkClientBase(logLevel, connectTimeout, readTimeout), NetworkClient {

    /**
     * Retrofit instance, created on first use.
     */
    private val retrofit: Retrofit by lazy {
        // The client is built once here, so changes made later through getClientBuilder do not
        // reach this Retrofit instance.
        val client = httpClientBuilder
            .build()
        Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(this.jsonConverter))
            .build()
    }

    override val converter: Moshi
        get() = this.jsonConverter

    override fun buildRequest(url: String, headers: Map<String, String>): Retrofit {
        // Both url and headers are ignored; every call returns the single instance built with the
        // constructor's baseUrl.
        return retrofit
    }

    /**
     * Hands out the shared mutable builder itself, not a copy.
     */
    fun getClientBuilder(): OkHttpClient.Builder {
        return this.httpClientBuilder
    }
}

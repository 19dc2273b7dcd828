/*
 * Holds the OkHttp and Moshi setup that each NetworkClient implementation builds on. The first
 * read of httpClientBuilder creates one builder with logging, timeouts in seconds, the shared
 * InMemoryCookieJar and a connection pool; later reads return that same builder instance. The
 * Moshi instance is likewise built once on first use of jsonConverter.
 */
package app.network2

import android.util.Log
import com.telretra.mobile.network_module.adapters.BigIntegerAdapter
import com.telretra.mobile.network_module.adapters.NullToEmptyStringAdapter
import com.squareup.moshi.Moshi
import json.ListAdapterFactory
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit

abstract class NetworkClientBase(
    private val logLevel: LogLevel,
    private val connectTimeout: Long,
    private val readTimeout: Long
) {
    private val loggingInterceptor: HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            // Maps each LogLevel value one to one onto the OkHttp logging level of the same name.
            level = when (logLevel) {
                LogLevel.NONE -> HttpLoggingInterceptor.Level.NONE
                LogLevel.HEADERS -> HttpLoggingInterceptor.Level.HEADERS
                LogLevel.BASIC -> HttpLoggingInterceptor.Level.BASIC
                LogLevel.BODY -> HttpLoggingInterceptor.Level.BODY
            }
        }

    /**
     * Lazily created OkHttpClient builder with timeouts and interceptors applied.
     */
    private val okHttpClientBuilderLazy = lazy { createHttpClientBuilder() }

    // Define the interceptor to handle retrying
    private val retryInterceptor = Interceptor { chain: Interceptor.Chain ->
        val request = chain.request()
        // Starts at try 1 with a limit of 3, so a request gets up to three attempts; the empty
        // Exception is only thrown if the first count already exceeds the limit.
        retryCall(1, 3, chain, request, Exception())
    }

    /**
     * Every read returns the same mutable builder, so a change made through it shows up in every
     * client built from it later.
     */
    protected val httpClientBuilder: OkHttpClient.Builder
        get() = okHttpClientBuilderLazy.value

    private val jsonConverterLazy = lazy {
        Moshi.Builder()
            .add(NullToEmptyStringAdapter)
            .add(ListAdapterFactory())
            .add(BigIntegerAdapter)
            .build()
    }

    protected val jsonConverter: Moshi
        get() = jsonConverterLazy.value

    /**
     * Despite its name this also adds logging, connection-failure retries and the cookie jar, so
     * every client shares InMemoryCookieJar.
     */
    private fun applyTimeouts(
        builder: OkHttpClient.Builder,
        connectTimeout: Long,
        readTimeout: Long,
        writeTimeout: Long
    ): OkHttpClient.Builder {
        builder.addInterceptor(loggingInterceptor)
        builder.retryOnConnectionFailure(true)
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS)
        builder.readTimeout(readTimeout, TimeUnit.SECONDS)
        builder.writeTimeout(writeTimeout, TimeUnit.SECONDS)
        builder.cookieJar(InMemoryCookieJar)
        // Zero idle connections with a one-second keep-alive means a finished connection is not
        // kept for reuse.
        builder.connectionPool(ConnectionPool(0, 1, TimeUnit.SECONDS))

        return builder
    }

    private fun createHttpClientBuilder(): OkHttpClient.Builder {
        try {
            val builder = OkHttpClient.Builder()
            applyTimeouts(
                builder,
                connectTimeout,
                readTimeout,
                readTimeout
            )
            return builder
        } catch (e: Exception) {
            // Any exception while setting up the builder surfaces as an unchecked RuntimeException
            // from the first httpClientBuilder read.
            throw RuntimeException(e)
        }
    }

    /**
     * Recurses once per IOException: tries 1, 2 and 3 each call proceed, and after a third failure
     * the call with count 4 throws that last IOException. Other exception types are not caught and
     * leave on the first attempt.
     */
    private fun retryCall(
        tryCount: Int,
        maxCount: Int,
        chain: Interceptor.Chain,
        request: Request,
        e: Exception
    ): Response {
        if (tryCount > maxCount) {
            Log.d("API_EXCEPTION_RETRY_CNT", tryCount.toString())
            throw e
        }
        try {
            return chain.proceed(request)
        } catch (ex: IOException) {
            Log.d("API_EXCEPTION_RETRY_CNT", tryCount.toString())
            return retryCall(tryCount + 1, maxCount, chain, request, ex)
        }
    }
}

/*
 * Follows a single 302 redirect inside an OkHttp interceptor, resolving the Location header
 * against the original URL.
 */
package app.redirect

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class RedirectInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        if(response.code == 302){
            val redirectUri = response.header("Location")
            Log.d("New Location Request Url ", chain.request().url.toUrl().toString())
            val requestBuilder =chain.request().newBuilder()
            val redirectUrl = redirectUri?.let { chain.request().url.resolve(it) }
            if (redirectUrl != null) {
                // The first response is closed before the chain proceeds a second time.
                response.close()
                requestBuilder.url(redirectUrl)
                // When the host changes, auth and cookie headers are dropped; a relative Location
                // keeps the same host and keeps them.
                if (redirectUrl.host != chain.request().url.host) {
                    requestBuilder.removeHeader("Authorization")
                    requestBuilder.removeHeader("Proxy-Authorization")
                    requestBuilder.removeHeader("Cookie")
                }
                // Only one hop is followed; a second 302 goes back to the caller as is.
                response = chain.proceed(requestBuilder.build())
            }
        }
        return response
    }
}

package app.redirect

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class RedirectInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request()
        var response = chain.proceed(requestBuilder)
        // Only one 302 hop is followed here. If the retried response redirects again, it is
        // returned unchanged.
        if(response.code == 302){
            val redirectUri = response.header("Location")
            Log.d("New Location Request Url ", chain.request().url.toUrl().toString())
            val requestBuilder =chain.request().newBuilder()
            if (redirectUri != null) {
                // The first response is closed before proceeding again, so its body is released.
                response.close()
                requestBuilder.url(redirectUri)
                response = chain.proceed(requestBuilder.build())
            }
        }
        return response
    }
}

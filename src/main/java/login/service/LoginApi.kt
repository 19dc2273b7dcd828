/*
 * Sends the login, MFA-validation and password-reset requests through one lazily built Retrofit
 * client and reports each outcome through the inherited execute. Each call picks the error model
 * by whether baseUrl contains "qa4", builds the full URL from baseUrl, and passes the request as a
 * lambda so execute can check connectivity before it runs.
 */
package login.service

import app.auth.AuthService
import app.error.Result
import app.network2.LogLevel
import app.network2.RetrofitClient
import app.redirect.RedirectInterceptor
import com.telretra.cp_mobile_login_module.data.errorresponsemodels.LoginErrorQAResponse
import com.telretra.cp_mobile_login_module.data.errorresponsemodels.LoginErrorResponse
import com.telretra.cp_mobile_login_module.domain.model.login.request.LoginRequest
import com.telretra.cp_mobile_login_module.domain.model.login.response.LoginResponse
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class LoginApi : ApiErrorMapper() {
    val clientConfig = RetrofitClient(LogLevel.NONE, 60, 60)

    /**
     * Built on first use and reused afterwards. OkHttp does not follow redirects itself, so
     * responses pass through RedirectInterceptor instead. The Moshi converter is lenient and is
     * built from clientConfig's converter.
     */
    private val retrofitLazy: Lazy<Retrofit> = lazy {
        // Automatic redirect following is turned off; RedirectInterceptor is added instead
        val builder = clientConfig.getClientBuilder()
        builder.followRedirects(false)
        builder.followSslRedirects(false)
        builder.addInterceptor(RedirectInterceptor())
        Retrofit.Builder()
            .client(builder.build())
            .baseUrl("https://portal.example")
            .addConverterFactory(MoshiConverterFactory.create(clientConfig.converter).asLenient())
            .build()
    }

    private val retrofit: Retrofit get() = retrofitLazy.value

    /**
     * Retrofit.create runs on every access, so each request gets a fresh service proxy over the
     * single cached Retrofit instance.
     */
    private val authApi: AuthService get() = retrofit.create(AuthService::class.java)

    suspend fun login(request: LoginRequest, baseUrl: String): Result<Any?> {
        val errorClass =
            if (baseUrl.contains("qa4")) LoginErrorQAResponse::class else LoginErrorResponse::class
        return execute({
            authApi.login(
                "$baseUrl/api/internal/v1/users/login",
                HashMap<String, String>().apply {
                    put("Content-Type", "application/vnd.api+json")
                },
                request
            )
        }, errorClass)
    }

    /**
     * With state null the URL ends in "redirect_url="; with state "abc" it ends in
     * "redirect_url=&state=abc", the value appended as given.
     */
    suspend fun requestPasswordReset(baseUrl: String, state: String?): Result<Any?> {
        val buffer = StringBuffer()
        buffer.append("$baseUrl/api/internal/v1/users/oidc_authorize?redirect_url=")

        if (state != null) {
            buffer.append("&")
            buffer.append("state")
            buffer.append("=")
            buffer.append(state)
        }
        val errorClass =
            if (baseUrl.contains("qa4")) LoginErrorQAResponse::class else LoginErrorResponse::class

        return execute({
            authApi.fetchRaw(
                buffer.toString()
            )
        }, errorClass)
    }

    /**
     * Uses the same service method as login but targets validateMfa, and adds a bearer
     * Authorization header built from the request's jwtToken.
     */
    suspend fun loginSecured(request: LoginRequest, baseUrl: String): Result<Any?> {
        val errorClass =
            if (baseUrl.contains("qa4")) LoginErrorQAResponse::class else LoginErrorResponse::class
        val result = execute({
            authApi.login(
                "$baseUrl/api/internal/v1/users/validateMfa",
                HashMap<String, String>().apply {
                    put("Content-Type", "application/vnd.api+json")
                    put("Authorization", "Bearer " + request.data?.jwtToken)
                },
                request
            )
        }, errorClass)
        if (result is Result.Success) {
            val loginResponse = result.data as LoginResponse?
            loginResponse?.data?.attributes?.token
        }
        // The result is returned just as execute produced it, whether success or error.
        return result
    }
}

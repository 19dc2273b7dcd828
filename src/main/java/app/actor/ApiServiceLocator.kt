package app.actor

import app.network2.RetrofitClient

/**
 * Hands out the Retrofit services of AccountRemoteRepository, built once over the app's Retrofit
 * client (Moshi converter, shared cookie jar).
 */
object ApiServiceLocator {

    private val accountEndpoints: AccountEndpoints by lazy {
        RetrofitClient().buildRequest("", emptyMap()).create(AccountEndpoints::class.java)
    }

    private val epaEndpoints: EpaEndpoints by lazy {
        RetrofitClient().buildRequest("", emptyMap()).create(EpaEndpoints::class.java)
    }

    fun accountApi(): AccountEndpoints = accountEndpoints

    fun epaApi(): EpaEndpoints = epaEndpoints
}

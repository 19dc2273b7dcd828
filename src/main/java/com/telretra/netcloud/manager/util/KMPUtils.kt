/*
 * Pushes app state into the shared KMP modules. Cookies from InMemoryCookieJar are copied into the
 * Ktor cookie storage, and the route holder gets the authorization base URL. The cookie copy runs
 * in a launched coroutine, so the route update does not wait for it.
 */
package com.telretra.netcloud.manager.util

import app.util.AppConfig
import app.network2.InMemoryCookieJar
import app.network.HttpRoutes
import app.network.InMemoryCookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import routes.HttpRoutesHolder

object KMPUtils {
    private suspend fun addCookiesToKtor() {
        // Each cookie is rebuilt with only its name, value and domain under an https URL of that
        // domain. Other cookie attributes are not carried over.
        InMemoryCookieJar.cookieList.forEach { cookie ->
            InMemoryCookiesStorage.addCookie(Url("https://" + cookie.domain), Cookie(cookie.name, cookie.value, domain = cookie.domain))
        }
    }

    private fun updateUrlsInKMPModules() {
        val httpRoutes = HttpRoutes(
            AUTHZ_CUSTOM_ROLE_API_URL = AppConfig.get("API_AUTHZ_BASE_URL")
        )
        HttpRoutesHolder.update(httpRoutes)
    }

    fun updateDataIntoKMPModule(scope: CoroutineScope) {
        scope.launch {
            addCookiesToKtor()
        }
        updateUrlsInKMPModules()
    }
}

package com.telretra.netcloud.manager.util

import app.util.AppConfig
import app.network2.InMemoryCookieJar
import app.network.HttpRoutes
import kmp.KtorCookieSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import routes.HttpRoutesHolder

object KMPUtils {
    /**
     * Only cookies in the jar at the time of the call are copied.
     */
    private suspend fun addCookiesToKtor() {
        InMemoryCookieJar.getCookieList().forEach { cookie ->
            KtorCookieSync.add(cookie.name, cookie.value, cookie.domain)
        }
    }

    private fun updateUrlsInKMPModules() {
        val httpRoutes = HttpRoutes(
            authzBaseUrl = AppConfig.get("API_AUTHZ_BASE_URL")
        )
        HttpRoutesHolder.update(httpRoutes)
    }

    /**
     * Cookies are copied inside a launched coroutine. The URL update can finish first, so cookies
     * may not be synced when this returns.
     */
    fun updateDataIntoKMPModule(scope: CoroutineScope) {
        scope.launch {
            addCookiesToKtor()
        }
        updateUrlsInKMPModules()
    }
}

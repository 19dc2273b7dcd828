/*
 * Process-wide cookie jar for the Ktor client, kept in one shared list. addCookie stores a cookie
 * keyed by name and fills a missing domain from the request host. get returns the unexpired
 * cookies whose domain and path fit the request URL. Every list access runs inside synchronized on
 * that list.
 */
package app.network

import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.util.date.GMTDate

object InMemoryCookiesStorage : CookiesStorage {

    private val cookies = ArrayList<Cookie>()

    override suspend fun get(requestUrl: Url): java.util.ArrayList<Cookie> {
        val now = GMTDate().timestamp
        synchronized(cookies) {
            return cookies.filterTo(ArrayList()) { matchesUrl(it, requestUrl, now) }
        }
    }

    // Keeps one entry per name (ignoring case), replacing it when its value changes.
    override suspend fun addCookie(requestUrl: Url, data: Cookie) {
        val cookie = if (data.domain.isNullOrBlank()) data.copy(domain = requestUrl.host) else data
        synchronized(cookies) {
            val i = indexOfCookie(cookie)
            if (i < 0)
                cookies.add(cookie)
            else {
                if (cookie.value != cookies[i].value)
                    cookies[i] = cookie
            }
        }
    }

    private fun indexOfCookie(data: Cookie): Int {
        for(i in cookies.indices){
            if(cookies[i].name.equals(data.name, true))
                return i
        }
        return -1
    }

    private fun matchesUrl(cookie: Cookie, url: Url, now: Long): Boolean {
        val expires = cookie.expires
        if (expires != null && expires.timestamp < now) return false
        // A leading dot is dropped and case is ignored, so domain .x.y serves host x.y and w.x.y
        // but not wx.y.
        val domain = cookie.domain?.trimStart('.')?.lowercase() ?: return false
        val host = url.host.lowercase()
        if (host != domain && !host.endsWith(".$domain")) return false
        val path = cookie.path ?: "/"
        val requestPath = url.encodedPath.ifEmpty { "/" }
        // Path /api matches /api and /api/v1 but not /apis, because the prefix check appends one
        // slash after trimming.
        return requestPath == path || requestPath.startsWith(path.trimEnd('/') + "/")
    }

    override fun close() {
    }
}

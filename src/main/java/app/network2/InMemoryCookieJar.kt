/*
 * Keeps cookies for every OkHttp client built by NetworkClientBase in one process-wide list, held
 * only in memory. OkHttp calls saveFromResponse after responses and loadForRequest before
 * requests; callers can also read, replace or clear the list. The methods that read or change the
 * list are synchronized on this object.
 */
package app.network2

import android.util.Log
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

object InMemoryCookieJar : CookieJar {
    var cookies = ArrayList<Cookie>()
        private set

    /**
     * Cookies are matched only by name, ignoring case, with no check of domain or path, so "SID"
     * from two hosts fills one slot.
     */
    private fun indexOfCookie(newCookie: Cookie): Int {
        for (i in cookies.indices) {
            if (cookies[i].name.equals(newCookie.name, true)) {
                return i
            }
        }
        return -1
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        Log.d("COOKIEJAR", "Okhttp call =" + cookies.size)
        Log.d("COOKIEJAR", "Okhttp call url =" + url)
        val now = System.currentTimeMillis()
        // Expired cookies stay in the list; they are only left out of what is sent.
        return cookies.filter { it.expiresAt > now && it.matches(url) }
    }

    private var cookiesDirty = false
    private var cookiesSaved = false

    val hasCookies: Boolean
        @JvmName("hasCookies") get() = cookies.size > 0
    val cookieList: List<Cookie>
        get() = synchronized(this) { ArrayList(cookies) }

    @Synchronized
    fun setCookies(cookies: List<Cookie>) {
        this.cookies.clear()
        this.cookies.addAll(cookies)
    }

    @Synchronized
    override fun saveFromResponse(
        url: HttpUrl,
        cookies: List<Cookie>
    ) {
        // A cookie with a known name but the same value is not stored again, so its new expiry or
        // attributes are dropped.
        for (cookie in cookies) {
            val index = indexOfCookie(cookie)
            if (index < 0) {
                this.cookies.add(cookie)
            } else if (cookie.value != this.cookies[index].value) {
                // Replace the stored cookie when its value has changed
                this.cookies[index] = cookie
            }
            Log.i("COOKIEJAR", "Saving cookie ${cookie.name}")
        }
        cookiesDirty = true
        cookiesSaved = true
        Log.i("COOKIEJAR", "url $url iscookies true")
    }

    @Synchronized
    fun clearCookies() {
        cookies.clear()
        cookiesDirty = false
        cookiesSaved = false
    }
}

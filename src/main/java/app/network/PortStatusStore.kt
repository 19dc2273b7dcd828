package app.network

import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url

object PortStatusStore : CookiesStorage {

    private val ports = ArrayList<Cookie>()

    override suspend fun get(requestUrl: Url): java.util.ArrayList<Cookie> {
        return ports
    }

    // Keeps one entry per name (ignoring case), replacing it when its value changes.
    override suspend fun addCookie(requestUrl: Url, data: Cookie) {

        val i = indexOfPort(data)
        if (i < 0)
            ports.add(data)
        else {
            val newStatus = data.value
            // An equal value leaves the stored entry in place, so the earlier object is kept.
            if (newStatus != ports[i].value)
                ports[i] = data
        }
    }

    /**
     * Returns the first index whose key matches ignoring case, or -1 when none does. Each lookup
     * scans the whole list.
     */
    private fun indexOfPort(data: Cookie): Int {
        for(i in ports.indices){
            if(ports[i].name.equals(data.name, true))
                return i
        }
        return -1
    }

    override fun close() {
    }
}

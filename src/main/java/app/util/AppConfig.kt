package app.util

import java.util.concurrent.ConcurrentHashMap

/**
 * Service base URLs and other settings by name, filled by ApiUrls.populateServiceUrls and read by
 * the repositories when they build a request. A name never set reads as "".
 */
class AppConfig private constructor() {

    private val values = ConcurrentHashMap<String, String>()

    fun put(key: String, value: String) {
        values[key] = value
    }

    companion object {
        @JvmField
        val instance = AppConfig()

        @JvmStatic
        fun get(key: String): String = instance.values[key] ?: ""

        @JvmStatic
        fun getValue(key: String): String = get(key)
    }
}

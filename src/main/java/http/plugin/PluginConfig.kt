/*
 * Holds the settings for CallPlugin: an optional z_2 and h0_2.a_2, a receiver block on z_2.a_2,
 * and a retry count that defaults to 10. Every setter is private, so callers outside this class
 * can only read these values.
 */
package http.plugin

import net.jalvovia.h0_2
import net.jalvovia.z_2
import w8.g_2

class PluginConfig : g_2() {
    var engineConfig: z_2? = null
        private set
    var requestBuilder: h0_2.a_2? = null
        private set
    var configure: z_2.a_2.() -> Unit = {
        h(false)
        i(false)
        R(true)
    }
        private set
    var retryCount: Int = 10
        private set
}

/*
 * Builds a CallClient from a new PluginConfig after applying the caller's configuration block to
 * it.
 */
package http.plugin

import w8.b_2
import w8.h_2

object CallPlugin : h_2 {

    override fun a(block: PluginConfig.() -> Unit): b_2 {
        return CallClient(PluginConfig().apply(block))
    }
}

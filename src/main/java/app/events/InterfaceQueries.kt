/*
 * Wraps the single interface query, keyed by optional device and network ids.
 */
package app.events

sealed class InterfaceQueries {
    data class GetInterfaceInfo(val deviceId: Int?, val networkId: String?): InterfaceQueries()
}

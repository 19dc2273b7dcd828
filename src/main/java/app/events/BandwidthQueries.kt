/*
 * Wraps the single bandwidth query, keyed by optional device and network ids.
 */
package app.events

sealed class BandwidthQueries {
    data class GetBandwidthInfo(val deviceId: Int?, val networkId: String?): BandwidthQueries()
}

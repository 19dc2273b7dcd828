/*
 * Wraps the single memory-data query, keyed by optional device and network ids.
 */
package app.events

sealed class MemoryQueries {
    data class GetMemoryData(val deviceId: Int?, val networkId: String?): MemoryQueries()
}

/*
 * Sealed result for bandwidth data: a usage series with its maximum, an error flag, or nothing.
 */
package app.common

sealed class BandWidthState {
    data class BandWidthData(val maxBandWidth: Long, val bandWidthUsageData: ArrayList<Array<Long?>>) : BandWidthState()
    data class BandWidthErrorState(val isEmptyList: Boolean) : BandWidthState()
    object BandWidthEmpty : BandWidthState()
}

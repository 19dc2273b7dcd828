package app.common

/**
 * Closed set of bandwidth results, so a when over it needs no else.
 */
sealed class BandWidthState {
    data class BandWidthData(val maxBandWidth: Long, val bandWidthUsageData: ArrayList<Any>) : BandWidthState()
    data class ErrorState(val isEmptyList: Boolean) : BandWidthState()
    object BandWidthEmpty : BandWidthState()
}

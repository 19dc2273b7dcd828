/*
 * Sealed set of screen states: idle, loading, a site's connection summary, a refresh request, a
 * list of service id names, and a progress indicator for one connection type.
 */
package app.common

import java.io.Serializable

sealed class ScreenState {
    object IdleState : ScreenState()
    object LoadingState : ScreenState()
    /**
     * The counts default to 0 but are nullable, so readers must handle null separately from zero.
     */
    data class ServiceGatewaySiteStatus(
        val status: ConnectionState,
        val connectedCount: Int? = 0,
        val cautionCount: Int? = 0,
        val failOverCount: Int? = 0,
        val downCount: Int? = 0,
        val deviceIds: ArrayList<Int> = arrayListOf(),
        val siteId: String? = null,
        val networkName: String? = null
    ) : ScreenState(), Serializable

    data class RefreshData(
        val networkId: String,
        val deviceId: Int,
        val connectionType: ConnectionType,
        val refreshSiteStatus: Boolean
    ) : ScreenState()

    data class ShowServiceIdNames(val deviceIdsList: ArrayList<String>) : ScreenState()
    data class ShowProgressBar(val type: ConnectionType) : ScreenState()

}

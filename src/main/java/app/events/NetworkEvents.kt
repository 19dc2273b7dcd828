package app.events

import app.common.ConnectionType
import app.common.ScreenState

sealed class NetworkEvents {
    /**
     * NoOp and Dismiss are singletons that carry no data.
     */
    object NoOp : NetworkEvents()

    /**
     * Event to fetch network names for the given site status
     */
    data class FetchNetworkNames(val status: ScreenState.ServiceGatewaySiteStatus) : NetworkEvents()

    /**
     * Event to fetch the site status, optionally from the remote source
     */
    data class FetchSiteStatus(val fromRemote: Boolean = false) : NetworkEvents()

    /**
     * Event to refresh data of the given type
     */
    data class RefreshData(val type: ConnectionType) : NetworkEvents()

    /**
     * Event to fetch all data for the selected device
     */
    data class FetchAllData(val selectedDeviceId: Int) : NetworkEvents()

    /**
     * Event to select a service gateway item
     */
    data class SelectServiceGatewayItem(
        val position: Int,
        val shouldRefreshSiteStatus: Boolean
    ) : NetworkEvents()

    object Dismiss : NetworkEvents()
}

/*
 * Drives a service gateway screen by turning incoming NetworkEvents into ScreenState posts through
 * the base class's postState. FetchAllData and Dismiss start loadNetworkConfig, which fetches the
 * network configuration on ioDispatcher, fills routerIds and siteId from the first "networks"
 * entry, then continues to either loadRouters or loadSiteStatus. The router ids and names, the
 * selected router, siteId, networkName and the last site status are mutable fields shared by these
 * coroutines, and routerIds is locked with synchronized in several paths. Selection and refresh
 * events post nothing until both siteId and selectedRouterId have been set.
 */
package com.telretra.netcloud.manager.ui.servicegateway

import androidx.lifecycle.viewModelScope
import app.error.Result
import com.telretra.domain.model.serviceGateway.request.NetworkConfigurationRequest
import com.telretra.domain.model.serviceGateway.request.RoutersApiRequest
import com.telretra.domain.model.serviceGateway.request.SiteStatusRequest
import com.telretra.domain.model.serviceGateway.response.NetworkConfigurationResponse
import com.telretra.domain.model.serviceGateway.response.RoutersApiResponse
import com.telretra.domain.model.serviceGateway.response.SiteStatusResponse
import com.telretra.netcloud.manager.common.base.BaseEventViewModel
import com.telretra.netcloud.manager.util.PreferenceUtil
import app.events.NetworkEvents
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.common.ConnectionState
import app.common.ConnectionType
import app.common.ScreenState
import app.usecase.ServiceGatewayFacade

class ServiceGatewayViewModel(
    private val serviceGatewayUseCase: ServiceGatewayFacade,
    private val preferenceUtil: PreferenceUtil,
    private val ioDispatcher: CoroutineDispatcher
) : BaseEventViewModel() {

    /**
     * Both ids are read once when the view model is built, so every later request uses the values
     * stored at that moment.
     */
    private val tenantId = preferenceUtil.getStoredString("Tenant id", "")
    private val accountId = preferenceUtil.getStoredString("Account id", "")

    /**
     * Stays null until a configuration load or a FetchNetworkNames event sets it, and while it is
     * null postStateForEvent posts nothing.
     */
    private var siteId: String? = null

    /**
     * Kept as is when a response carries no name; it is the key sent with the site status request.
     */
    private var networkName = "Default Network"
    private var selectedRouterId: Int? = null
    /**
     * Cached so that refreshSiteStatus can repost the last status without another network call.
     */
    private var lastConnectedState: ScreenState.ServiceGatewaySiteStatus? = null
    /**
     * After loadRouters these two lists are filled together and reordered by the same index, so a
     * list position picked on screen maps back to an id.
     */
    private val routerIds = arrayListOf<Int>()
    private val routerNames = arrayListOf<String>()

    /**
     * SelectServiceGatewayItem asks for ConnectionType.ALL and passes its own
     * shouldRefreshSiteStatus flag, while RefreshData passes its requested type with false.
     */
    private fun postStateForEvent(event: NetworkEvents) {
        val siteId = this.siteId ?: return
        val routerId = selectedRouterId ?: return

        when (event) {
            is NetworkEvents.SelectServiceGatewayItem -> {
                postState(
                    ScreenState.RefreshData(
                        siteId,
                        routerId,
                        ConnectionType.ALL,
                        event.shouldRefreshSiteStatus
                    )
                )
            }
            is NetworkEvents.RefreshData -> {
                postState(
                    ScreenState.RefreshData(
                        siteId,
                        routerId,
                        event.type,
                        false
                    )
                )
            }
            else -> Unit
        }
    }


    private fun postConnectionStatus(status: ConnectionState) {
        postState(ScreenState.ServiceGatewaySiteStatus(status = status))
    }

    /**
     * Takes the configuration carried by the event instead of fetching it. The first device id
     * becomes the selection only when the list is non-empty, otherwise the earlier selection is
     * kept, and the status is cached only when it is CONNECTED.
     */
    private fun applyNetworkConfig(event: NetworkEvents.FetchNetworkNames) {
        routerIds.clear()
        routerIds.addAll(event.status.deviceIds)

        siteId = event.status.siteId
        networkName = event.status.networkName ?: networkName

        if (routerIds.isNotEmpty()) {
            selectedRouterId = routerIds.first()
        }

        if (event.status.status == ConnectionState.CONNECTED) {
            lastConnectedState = event.status
        }

        loadRouters()
    }

    private fun loadNetworkConfig(loadRouterList: Boolean) {
        // The ids are cleared before the coroutine starts, so ids from an earlier load are not
        // mixed with the new ones.
        synchronized(routerIds) { routerIds.clear() }
        viewModelScope.launch(ioDispatcher) {
            val result = serviceGatewayUseCase.loadNetworkConfiguration(NetworkConfigurationRequest(accountId, tenantId))
            // Only entries of type "networks" are kept and the first is used, and it must have
            // service_gateways. A missing level posts NOT_CONNECTED, an Error posts ERROR, and any
            // other result posts nothing.
            if (result is Result.Success<*>) {
                (result.data as NetworkConfigurationResponse?)?.let { configResp ->
                    configResp.data
                        ?.let { ArrayList(it.filter { datum -> datum?.type == "networks" }) }
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { filteredData ->
                            filteredData[0]
                                ?.takeIf { !it.attributes?.service_gateways.isNullOrEmpty() }
                                ?.let { data ->
                                    // fill router ids
                                    synchronized(routerIds) {
                                        // service_gateways is a list of lists that is flattened in
                                        // order, so [[5, 6], [7]] gives routerIds 5, 6, 7.
                                        data.attributes?.service_gateways?.forEach { list ->
                                            list.forEach { gateway ->
                                                routerIds.add(gateway.deviceId)
                                            }
                                        }
                                    }

                                    siteId = data.id
                                    data.attributes?.name?.let { networkName = it }

                                    // FetchAllData passes true and goes on to the router list,
                                    // while Dismiss passes false and goes on to the site status.
                                    if (!loadRouterList) loadSiteStatus() else loadRouters()
                                } ?: postConnectionStatus(ConnectionState.NOT_CONNECTED)
                        } ?: postConnectionStatus(ConnectionState.NOT_CONNECTED)
                } ?: postConnectionStatus(ConnectionState.NOT_CONNECTED)
            } else if (result is Result.Error) {
                postConnectionStatus(ConnectionState.ERROR)
            }
        }
    }

    private fun loadRouters() {
        // The progress bar is posted before the request starts, and the request sends the ids
        // currently held in routerIds.
        postState(ScreenState.ShowProgressBar(type = ConnectionType.ROUTER_LIST))
        viewModelScope.launch(ioDispatcher) {
            val result = serviceGatewayUseCase.loadRouters(RoutersApiRequest(routerIds, accountId))
            if (result is Result.Success<*>) {
                (result.data as RoutersApiResponse?)?.let { routerResponse ->
                    if (routerResponse.data.isNullOrEmpty()) {
                        // An empty or missing router list is shown as LoadingState, the same as an
                        // Error result.
                        postState(ScreenState.LoadingState)
                    } else {
                        synchronized(routerIds) {
                            routerIds.clear()
                            routerNames.clear()

                            routerResponse.data?.forEach { datum ->
                                datum.id?.let { routerIds.add(it.toInt()) }
                                datum.name?.let { routerNames.add(it) }
                            }

                            // move the selected router to the top of both lists
                            selectedRouterId?.let { selectedId ->
                                val index = routerIds.indexOf(selectedId)
                                if (index >= 0) {
                                    routerIds.removeAt(index)
                                    routerIds.add(0, selectedId)

                                    val name = routerNames[index]
                                    routerNames.removeAt(index)
                                    routerNames.add(0, name)
                                }
                            }

                            if (routerIds.isNotEmpty()) {
                                selectedRouterId = routerIds.first()
                            }
                        }

                        // The names go out in the same order as routerIds, so the position in a
                        // later SelectServiceGatewayItem indexes the right id.
                        postState(ScreenState.ShowServiceIdNames(routerNames))
                    }
                }
            } else if (result is Result.Error) {
                postState(ScreenState.LoadingState)
            }
        }
    }

    /**
     * Looks up the status by networkName and tenantId and reads nodeStates from the first
     * "networks" entry. It caches and posts a CONNECTED state with the four node counts, and any
     * missing level or an Error falls back to postConnectedState.
     */
    private fun loadSiteStatus() {
        postState(ScreenState.ShowProgressBar(type = ConnectionType.SITE_STATUS))
        viewModelScope.launch(ioDispatcher) {
            val result = serviceGatewayUseCase.loadSiteStatus(SiteStatusRequest(networkName, tenantId))

            if (result is Result.Success<*>) {
                (result.data as SiteStatusResponse?)?.data
                    ?.filter { it.type == "networks" }
                    ?.takeIf { it.isNotEmpty() }
                    ?.get(0)
                    ?.attributes
                    ?.nodeStates
                    ?.let { attr ->
                        lastConnectedState = ScreenState.ServiceGatewaySiteStatus(
                            ConnectionState.CONNECTED,
                            attr.connected,
                            attr.caution,
                            attr.failover,
                            attr.down,
                            routerIds,
                            siteId,
                            networkName
                        )
                        lastConnectedState?.let { postState(it) }
                    } ?: postConnectedState()
            } else if (result is Result.Error) {
                postConnectedState()
            }
        }
    }

    /**
     * A cached CONNECTED state is reposted at once, and in every other case the status is fetched
     * again.
     */
    private fun refreshSiteStatus() {
        lastConnectedState?.let {
            if (it.status == ConnectionState.CONNECTED) postState(it) else loadSiteStatus()
        } ?: loadSiteStatus()
    }

    /**
     * A failed or empty status lookup still reports the site as CONNECTED, with all four counts
     * set to zero together with the current routerIds, siteId and networkName.
     */
    private fun postConnectedState() {
        lastConnectedState = ScreenState.ServiceGatewaySiteStatus(
            ConnectionState.CONNECTED,
            0,
            0,
            0,
            0,
            routerIds,
            siteId,
            networkName
        )
        lastConnectedState?.let { postState(it) }
    }

    override fun handleEvent(event: Any) {
        // Events are handled on the calling thread, and only the network loads move to
        // ioDispatcher.
        dispatchEvent(event as NetworkEvents)
    }

    protected fun dispatchEvent(publishedEvent: NetworkEvents) {
        when (publishedEvent) {
            is NetworkEvents.Dismiss -> {
                loadNetworkConfig(false)
            }

            is NetworkEvents.FetchNetworkNames -> {
                applyNetworkConfig(publishedEvent)
            }

            is NetworkEvents.SelectServiceGatewayItem -> {
                synchronized(routerIds) {
                    // A position past the end of routerIds, or any position while the list is
                    // empty, is ignored and nothing is posted.
                    if (routerIds.isNotEmpty() && routerIds.size > publishedEvent.position) {
                        selectedRouterId = routerIds[publishedEvent.position]
                        postStateForEvent(publishedEvent)
                    }
                }
            }

            is NetworkEvents.RefreshData -> {
                postStateForEvent(publishedEvent)
            }

            is NetworkEvents.FetchSiteStatus -> {
                // fromRemote forces a network fetch, and otherwise the cached status is used when
                // one is available.
                if (publishedEvent.fromRemote) loadSiteStatus() else refreshSiteStatus()
            }

            is NetworkEvents.NoOp -> {
                postState(ScreenState.IdleState)
            }

            is NetworkEvents.FetchAllData -> {
                // The device id is stored before loading, so that once the routers arrive
                // loadRouters can move it to the top of both lists.
                selectedRouterId = publishedEvent.selectedDeviceId
                loadNetworkConfig(true)
            }
        }
    }
}

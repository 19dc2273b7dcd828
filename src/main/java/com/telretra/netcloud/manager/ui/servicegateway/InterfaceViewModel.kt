/*
 * Loads a device's interface states page by page and publishes them as UI state. A
 * GetInterfaceInfo event with both ids calls loadInterfaces, which posts an empty state and then,
 * on the IO dispatcher under a mutex, resets the shared map and starts fetchInterfaces. That
 * method calls itself once per page, following the pagination cursor and merging each page into
 * the map through collectAttributes. After the last page, or on a failed call, it posts data or an
 * error state.
 */
package com.telretra.netcloud.manager.ui.servicegateway

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import app.common.InterfaceState
import app.error.Result
import app.events.InterfaceQueries
import app.usecase.ServiceGatewayFacade
import com.telretra.domain.model.serviceGateway.request.NCXComponentUsageRequest
import com.telretra.domain.model.serviceGateway.response.InterfaceResponse
import com.telretra.netcloud.manager.common.base.BaseEventViewModel
import com.telretra.netcloud.manager.util.ServiceGateWayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@StabilityInferred(parameters = 0)
class InterfaceViewModel (
    private val serviceGatewayUseCase: ServiceGatewayFacade,
) : BaseEventViewModel() {
    /**
     * Holds only the most recently received page; earlier pages survive only as entries in
     * attributeMap.
     */
    private var response: InterfaceResponse? = null
    private var attributeMap = hashMapOf<String?, String?>()
    private val loadLock = Mutex()

    private suspend fun fetchInterfaces( request: NCXComponentUsageRequest) {
        val result = serviceGatewayUseCase.loadInterfaceState(request)
        when (result) {
            is Result.Success -> {
                response = result.data
                collectAttributes(response)
                val nextPageLink = response?.meta?.pagination?.after
                // Keep requesting pages while the response points to a further one
                if (nextPageLink.isNullOrEmpty().not() && (nextPageLink != "")) {
                    // The same request object is reused for the next call, so setting its cursor
                    // here is what moves paging forward.
                    request.after = nextPageLink.toString()
                    fetchInterfaces( request)
                } else {
                    // Entries accumulate across pages and start afresh with each load. An
                    // empty map after the last page counts as no data (true), unlike a failed call
                    // (false).
                    if (attributeMap.isNotEmpty()) {
                        postState(
                            InterfaceState.InterfaceData(attributeMap)
                        )
                    } else {
                        postState(InterfaceState.InterfaceErrorState(true))
                    }

                }
            }

            is Result.Error -> {
                postState(InterfaceState.InterfaceErrorState(false))
            }
        }
    }

    fun loadInterfaces(networkId: String, deviceId: Int) {
        val request = ServiceGateWayUtils.getRequest(networkId, deviceId, null)
        // Posted before the coroutine starts, so the screen leaves any earlier result even while a
        // previous load still holds the lock.
        postState(InterfaceState.InterfaceEmpty)
        viewModelScope.launch(Dispatchers.IO) {
            // One load at a time, each with a fresh map, so an earlier load still paging adds
            // nothing to this one.
            loadLock.withLock {
                attributeMap = hashMapOf()
                fetchInterfaces( request)
            }
        }
    }

    // Collects interface name to state pairs, stopping once three are known
    fun collectAttributes(response: InterfaceResponse?):HashMap<String?, String?> {
        response?.data?.forEach { datum ->
            val name = datum.attributes?.name
            // The first state seen for a name is kept, and later duplicates are ignored. A null
            // name counts as one key like any other.
            if (!attributeMap.containsKey(name))
            {
                attributeMap[name] = datum.attributes?.operstate
                if (attributeMap.size == 3) {
                    return attributeMap
                }
            }

        }
        return attributeMap
    }

    override fun handleEvent(published: Any) {
        // Any event that is not an InterfaceQueries makes this cast throw.
        handlePublishedEvent(published as InterfaceQueries)
    }

    fun handlePublishedEvent(publishedEvent: InterfaceQueries) {
        when (publishedEvent) {
            is InterfaceQueries.GetInterfaceInfo -> {
                // If either id is null, no load starts and no state is posted.
                publishedEvent.networkId?.let {
                    publishedEvent.deviceId?.let { deviceId ->
                        loadInterfaces( it, deviceId.toInt(),)
                    }
                }
            }
        }
    }
}

/*
 * Loads memory-usage history for a network and publishes it as UI state. A GetMemoryData event, or
 * a direct call to loadUsage, posts MemoryEmpty and then starts a load on the IO dispatcher. That
 * load follows the response's after cursor page by page, turning each page into [timestamp in
 * millis, percent used] pairs in one shared list. When no further page is indicated, it posts
 * either the collected data or an error state. A mutex keeps loads from interleaving in that
 * shared list.
 */
package com.telretra.netcloud.manager.ui.servicegateway

import androidx.lifecycle.viewModelScope
import app.common.MemoryUsageState
import app.error.Result
import app.events.MemoryQueries
import app.usecase.ServiceGatewayFacade
import com.telretra.domain.model.serviceGateway.request.NCXComponentUsageRequest
import com.telretra.domain.model.serviceGateway.response.MemoryUsageResponse
import com.telretra.netcloud.manager.common.base.BaseEventViewModel
import com.telretra.netcloud.manager.util.ServiceGateWayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MemoryUsageViewModel(private val serviceGatewayUseCaseImpl: ServiceGatewayFacade) : BaseEventViewModel() {

    /**
     * Each entry holds a timestamp in milliseconds and a used percentage, gathered across every
     * page of the current load.
     */
    private var usagePoints = java.util.ArrayList<Array<Long?>>()

    private val usageLock = Mutex()

    /**
     * Recursion carries the same request object to the next page, so state is posted once, after
     * the last page.
     */
    private suspend fun fetchAllPages(request: NCXComponentUsageRequest) {
        when (val result = serviceGatewayUseCaseImpl.loadMemoryUsage(request)) {
            is Result.Success -> {
                result.data?.let { response ->
                    collectUsagePoints(response)
                }
                // Keep requesting while the response points to a further page
                if (result.data?.meta?.pagination?.after != null && result.data?.meta?.pagination?.after != "") {
                    request.after = result.data?.meta?.pagination?.after

                    return fetchAllPages(request)
                }

                // isEmptyList = true marks a successful load with no usable points, as opposed to
                // a failed request.
                if(usagePoints.isNotEmpty()) {
                    postState(MemoryUsageState.MemoryUsageData(memoryData = usagePoints))
                }else{
                    postState(MemoryUsageState.MemoryErrorState(isEmptyList = true))
                }
            }
            is Result.Error -> {
                // A failure on any page discards points already gathered from earlier pages.
                postState(MemoryUsageState.MemoryErrorState(isEmptyList = false))
            }
        }
    }

    private fun collectUsagePoints(
        response: MemoryUsageResponse?,
    ): ArrayList<Array<Long?>> {

        response?.data?.forEach {
            val total = it.attributes?.total
            val available = it.attributes?.available

            // Entries missing either value are skipped. With total 8000 and available 2000, (6000
            // * 100) / 8000 gives 75, and Long division drops any fraction.
            if (total != null && available != null) {
                // Share of memory in use, in percent
                val percentage = ((total - available) * 100) / total
                usagePoints.add(arrayOf(ServiceGateWayUtils.getDateTimeInMillis(it.attributes?.timestamp), percentage))
            }
        }
        // The shared list is returned, and the caller above ignores it.
        return usagePoints
    }

    fun loadUsage(networkId: String, interval: Int) {
        postState(MemoryUsageState.MemoryEmpty)
        val request = ServiceGateWayUtils.getRequest(networkId,interval,null)
        viewModelScope.launch(Dispatchers.IO) {
            usageLock.withLock {
                // collectUsagePoints only appends, so a fresh list is started here to keep points
                // from an earlier load out of this one.
                usagePoints = java.util.ArrayList()
                fetchAllPages(request = request)
            }
        }
    }

    override fun handleEvent(publishedEvent: Any) {

        // deviceId goes through toInt() into the interval argument, and a non-numeric value throws
        // NumberFormatException.
        if (publishedEvent is MemoryQueries.GetMemoryData){
            publishedEvent.networkId?.let { networkId ->
                publishedEvent.deviceId?.let { deviceId ->
                    loadUsage(networkId ,deviceId.toInt())
                }
            }
        }

    }
}

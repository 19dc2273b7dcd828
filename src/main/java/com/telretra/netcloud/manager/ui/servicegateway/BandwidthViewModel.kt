/*
 * Loads WAN bandwidth history for one device on a network when a GetBandwidthInfo event arrives,
 * and publishes it as a view state. A load first posts an empty state, then cancels and waits for
 * any earlier load. It then fetches throughput pages on the IO dispatcher, following each page's
 * "after" cursor. Rows from every page go into a shared list, and when the cursor runs out the
 * list is posted, or an error state with true if no rows came.
 */
package com.telretra.netcloud.manager.ui.servicegateway

import androidx.lifecycle.viewModelScope
import app.error.Result
import com.telretra.domain.model.serviceGateway.request.NCXComponentUsageRequest
import com.telretra.domain.model.serviceGateway.response.BandwidthGraphResponse
import com.telretra.netcloud.manager.common.base.BaseEventViewModel
import com.telretra.netcloud.manager.util.ServiceGateWayUtils
import app.common.BandWidthState
import app.events.BandwidthQueries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.usecase.ServiceGatewayFacade

class BandwidthViewModel(
    private val serviceGatewayUseCaseImpl: ServiceGatewayFacade,
) : BaseEventViewModel() {

    /**
     * Capacity of the first wan0 row on the latest page that had wan0 rows. It is 0 until such a
     * page arrives.
     */
    private var wanDataMbps: Long = 0
    /**
     * Each element is a pair: the timestamp in millis, then the received throughput in Mbps.
     */
    private var entries: ArrayList<Array<Long?>> = ArrayList()
    private var loadJob: Job? = null

    private fun startLoading(networkId: String, deviceId: Int) {
        val request = ServiceGateWayUtils.getRequest(networkId, deviceId, null)
        postState(BandWidthState.BandWidthEmpty)
        val previous = loadJob
        previous?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // Waits for the cancelled load to finish, so it cannot add rows or post a state after
            // this load resets the list.
            previous?.join()
            // Replaced so that rows from an earlier device or network are not merged into this load.
            entries = ArrayList()
            loadPages(request)
        }
    }

    // Loads one page and keeps following the pagination cursor until it is empty.
    private suspend fun loadPages(request: NCXComponentUsageRequest) {
        val result = serviceGatewayUseCaseImpl.loadThroughput(request)
        // Throws once this load is cancelled, so a response that arrives late is neither collected
        // nor posted.
        currentCoroutineContext().ensureActive()
        if (result is Result.Success) {
            val data = result.data
            data?.let { collectWanPoints(it) }
            val paginationData = data?.meta?.pagination?.after
            if (paginationData.isNullOrBlank()) {
                postResult()
            } else {
                // The same request object is changed and sent again. Each further page adds one
                // level of recursion.
                request.after = paginationData
                loadPages(request)
            }
        } else if (result is Result.Error) {
            // An error on any page reports the failure, even after rows were collected.
            postState(BandWidthState.BandWidthErrorState(false))
        }
    }

    private fun collectWanPoints(response: BandwidthGraphResponse) {
        // Only rows named wan0 count. A page with wan0 and wan1 rows adds points only for wan0.
        val filterData = response.data?.filter { it.attributes?.name == "wan0" }
        if (!filterData.isNullOrEmpty()) {
            val attributes = filterData[0].attributes
            wanDataMbps = ServiceGateWayUtils.getDataInMbps(attributes?.capacity)
            for (filterItem in filterData) {
                val attributes = filterItem.attributes
                val dateTimeInMillis = ServiceGateWayUtils.getDateTimeInMillis(attributes?.timestamp)
                val dataInMbps = ServiceGateWayUtils.getDataInMbps(filterItem.attributes?.rx_throughput)
                entries.add(arrayOf(dateTimeInMillis, dataInMbps))
            }
        }
    }

    private fun postResult() {
        if (entries.isNotEmpty()) {
            postState(BandWidthState.BandWidthData(wanDataMbps, entries))
        } else {
            postState(BandWidthState.BandWidthErrorState(true))
        }
    }

    override fun handleEvent(publishedEvent: Any) {
        when (publishedEvent) {
            is BandwidthQueries.GetBandwidthInfo -> {
                val deviceId = publishedEvent.deviceId
                val networkId = publishedEvent.networkId
                // An event missing either id is ignored, and the current state stays as it is.
                if (deviceId != null && networkId != null) {
                    startLoading(networkId, deviceId)
                }
            }
        }
    }
}

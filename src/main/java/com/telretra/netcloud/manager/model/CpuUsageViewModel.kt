/*
 * Loads per-CPU usage samples for one component of a network through the service gateway,
 * following pagination cursors until none is left, and groups them by CPU name in a sorted map.
 * fetchCpuUsageData starts a load on the IO dispatcher under a mutex, clears the map and hands off
 * to fetchCPUData. fetchCPUData requests a page, lets parseCpuUsageData append its rows, and calls
 * itself with the next cursor. Observers follow the outcome through currState: LOADING at the
 * start, then SUCCESS, EMPTYSTATE or ERROR once paging stops.
 */
package com.telretra.netcloud.manager.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.usecase.ServiceGatewayFacade

import com.telretra.domain.model.serviceGateway.request.NCXComponentUsageRequest
import com.telretra.domain.model.serviceGateway.response.cpuUsage.CpuUsageResponse
import com.telretra.netcloud.manager.util.ServiceGateWayUtils

import java.util.Collections
import java.util.TreeMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CpuUsageViewModel(private val serviceGatewayUseCaseImpl: ServiceGatewayFacade) : ViewModel() {

    private val _currState= MutableLiveData(States.LOADING)
    val currState : LiveData<States> = _currState

    private var responseData : CpuUsageResponse? = null

    /**
     * Names sort in descending order, rows with no name last; each value lists [timestamp millis,
     * usage] pairs in the order the pages arrived.
     */
    val cpuUsageData : TreeMap<String?, ArrayList<Array<Long?>>> = TreeMap(nullsLast(Collections.reverseOrder()))

    private val cpuUsageLock = Mutex()

    /**
     * Recurses once per page, reusing the same request with its after field overwritten each time;
     * an ERROR on a later page leaves the earlier pages' rows in the map.
     */
    private suspend fun fetchCPUData(request: NCXComponentUsageRequest) {

        when (val componentDetails = serviceGatewayUseCaseImpl.loadCpuUsage(request)){
            is app.error.Result.Success ->{
                responseData = componentDetails.data
                parseCpuUsageData()
                // Keep fetching while the response carries a next-page cursor
                if (!responseData?.meta?.pagination?.after.isNullOrEmpty()
                    &&
                    !responseData?.meta?.pagination?.after?.trim().isNullOrEmpty()
                ){
                    val after = responseData?.meta?.pagination?.after
                    request.after = after
                    fetchCPUData(request)
                } else if (cpuUsageData.isNotEmpty()){
                    _currState.postValue(States.SUCCESS)
                } else {
                    _currState.postValue(States.EMPTYSTATE)
                }
            }
            is app.error.Result.Error -> {
                _currState.postValue(States.ERROR)
            }
        }
    }

    enum class States { LOADING, SUCCESS, ERROR, EMPTYSTATE }

    private fun parseCpuUsageData() {

        responseData?.data?.forEach {
            val componentName = it.attributes?.cpu
            val timeStamp = ServiceGateWayUtils.getDateTimeInMillis(it.attributes?.timestamp)
            val cpuUsage = it.attributes?.busy?.toLong()

            // Each sample is [timestamp, busy], and busy is null when the row has no attributes or
            // no busy value.
            val ls = arrayOf(timeStamp, cpuUsage)

            if (!cpuUsageData.containsKey(componentName)) {
                cpuUsageData[componentName] = ArrayList()
            }
            cpuUsageData[componentName]?.add(ls)
        }
    }

    fun fetchCpuUsageData(networkId: String, component_id: Int) {
        // Set with value rather than postValue, so this must be called on the main thread; the
        // later states are posted from the IO coroutine.
        _currState.value = States.LOADING

        val request = ServiceGateWayUtils.getRequest(networkId, component_id, null)


        viewModelScope.launch(Dispatchers.IO) {
            cpuUsageLock.withLock {
                // Cleared before fetching, one load at a time, so that a repeated call does not
                // append to the previous series.
                cpuUsageData.clear()
                fetchCPUData(request)
            }
        }
    }
}

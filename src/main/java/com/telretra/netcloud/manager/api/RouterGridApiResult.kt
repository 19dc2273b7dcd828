/*
 * Wraps a grid response together with the search number that produced it, exposing its success
 * flag, total count and the data mapped to RouterDevice objects.
 */
package com.telretra.netcloud.manager.api

import com.telretra.netcloud.manager.model.RouterDevice

class RouterGridApiResult(private val routerGridResponse: RouterGridApiResponse, val searchNumber: Int) {
    private val routerDevices = arrayListOf<RouterDevice>()

    val isSuccessful: Boolean get() = routerGridResponse.success
    val totalCount: Int get() = routerGridResponse.meta.totalCount
    /**
     * Each read clears and refills the same list, so a list returned earlier changes too.
     */
    val devices: ArrayList<RouterDevice>
        get() {
            routerDevices.clear()
            routerDevices.addAll(routerGridResponse.data.map { RouterDevice(it) })
            return routerDevices
        }
}

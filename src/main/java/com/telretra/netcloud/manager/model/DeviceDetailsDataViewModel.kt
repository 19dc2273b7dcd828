/*
 * Holds the state of one router's detail screen. saveCurrentRouterInfo stores the router and
 * copies its net devices, and most getters derive strings, flags or ids from that router. Before a
 * router is saved they fall back to empty strings, false or null. Separate lists for feature
 * bindings, async tasks, location tracking and troubleshooting items are filled by their own
 * setters. Location options and the geo view are gated by PermissionUtils checks, and published
 * events are ignored.
 */
package com.telretra.netcloud.manager.model

import com.telretra.netcloud.manager.common.base.BaseEventViewModel
import com.telretra.netcloud.manager.util.PermissionUtils

class DeviceDetailsDataViewModel : BaseEventViewModel() {

    private var router: RouterDevice? = null

    private val mNetDevicesList: ArrayList<NetDevices> = arrayListOf()

    private val mLocationTrackingData: ArrayList<LocationTrackingData> = arrayListOf()

     private val mTaskList: ArrayList<AsyncTaskData> = arrayListOf()

    private val troubleShootingItems : ArrayList<TroubleShootingModel> = arrayListOf()

    private val deviceFeatureBindingData : ArrayList<FeatureBindingData> = arrayListOf()

    override fun handleEvent(publishedEvent: Any) {
    }

    fun saveCurrentRouterInfo(router: RouterDevice) {
        this.router = router
        // The device list is replaced, not merged, so saving a second router drops the first
        // router's devices.
        addNetDevices(router.netDevices)
    }

    private fun addNetDevices(list: List<NetDevices>){
        mNetDevicesList.clear()
        mNetDevicesList.addAll(list)
    }

    fun getCurrentDeviceInfo(): RouterDevice? {
        return this.router
    }

    val routerId: String
        get() = router?.mId ?: ""

    val routerName: String
        get() = router?.name ?: ""

    val routerFirmWareVersion: String
        get() = router?.firmwareVersion ?: ""

    val routerUuid: String
        get() = router?.uuid ?: ""

    /**
     * Returns false and stores nothing when no router has been saved yet.
     */
    fun setLocationData(data: LocationData?): Boolean {
        router?.let {
            it.setLocationData(data)
            return true
        }
        return false
    }

    /**
     * Matching ignores case, so "location_services" finds a feature named LOCATION_SERVICES; the
     * first match wins, and a missing feature counts as disabled.
     */
    fun isFeatureEnabled(featureType: String): Boolean {
        return deviceFeatureBindingData.firstOrNull {
            it.feature.name.lowercase() == featureType.lowercase()
        }?.enabled ?: false
    }

    fun saveDeviceFeatureBindingData(list: List<FeatureBindingData>) {
        deviceFeatureBindingData.clear()
        deviceFeatureBindingData.addAll(list)
    }

    fun setTaskListData(mTasksData : List<AsyncTaskData>){
        mTaskList.clear()
        mTaskList.addAll(mTasksData)
    }

    /**
     * With no saved router all three values are silently dropped.
     */
    fun saveDeviceGroupData(groupId: String?, groupName: String?, groupUrl: String?){
        router?.groupId = groupId
        router?.groupName = groupName
        router?.groupUrl = groupUrl
    }

    /**
     * Comparison ignores case; any status other than online, or no router, yields false.
     */
    val deviceStatus: Boolean
    get(){
       return router?.let {
           return when {
                it.deviceStatus.lowercase() ==
                        "Online".lowercase() -> true

                it.deviceStatus.lowercase() ==
                        "Offline".lowercase() -> false

                else -> false
           }
       } ?: false
    }

    val accountId: Int?
    get() = router?.accountID?.toIntOrNull()

    /**
     * Unlike the other lists, items are appended rather than replaced.
     */
    fun addTroubleShootingItem(troubleShootingModel: TroubleShootingModel){
        troubleShootingItems.add(troubleShootingModel)
    }

    fun getTroubleShootingItems():List<TroubleShootingModel> = troubleShootingItems

    fun hasTroubleShootingItems() = troubleShootingItems.isNotEmpty()

    val netDevices: ArrayList<NetDevices>
    get() = mNetDevicesList

    val asyncTasksData: ArrayList<AsyncTaskData>
    get() = mTaskList

    /**
     * Yields false when there is no router or no product name.
     */
    fun isProductAp22() = router?.productName?.lowercase().equals("AP22".lowercase())

    fun shouldShowLocationOptions() = PermissionUtils.hasRole("admin")
            || PermissionUtils.hasRole("full_access")

    fun setLocationTrackingData(locationTrackingData: List<LocationTrackingData>){
        mLocationTrackingData.clear()
        mLocationTrackingData.addAll(locationTrackingData)
    }

    fun getLocationTrackingData(): List<LocationTrackingData> = mLocationTrackingData

    fun isLocationModeBreadCrumbs() =
        router?.locationServiceMode?.let {
            // The match is exact and case-sensitive, unlike deviceStatus.
            it == "breadcrumbs"
        } ?: false

    fun shouldShowGeoView() : Boolean{
        return PermissionUtils.hasNcmAccess() && FeatureBindingConfig.doesFeatureBindingEnabled(
            "LOCATION_SERVICES") && !isProductAp22()
    }

}

/*
 * Drives the device screens. It sends network requests through networkDataManager on
 * schedulerThread and receives the responses on the Android main thread. Each response is turned
 * into a result object and placed in a LiveData field that the UI observes. Most request methods
 * return at once when DialogUtil reports no network, unless mIsMocked is set. When a response
 * arrives they show an info dialog for its HTTP code, set the LiveData and record devUrl. Location
 * tracking pages through router events, collecting them in locationHistory, and publishes only
 * when an empty page arrives. The GPS accessors read gpsInformationApiResult's current value, so
 * sendGpsInformation must have delivered a result before they are called.
 */
package com.telretra.netcloud.manager.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telretra.domain.model.geoview.modems.response.Data
import com.telretra.netcloud.manager.api.APApiResult
import com.telretra.netcloud.manager.api.AsyncTaskApiResult
import com.telretra.netcloud.manager.api.DeviceApiResult
import com.telretra.netcloud.manager.api.DeviceCountApiResult
import com.telretra.netcloud.manager.api.DeviceFeatureBindingApiResult
import com.telretra.netcloud.manager.api.FeaturesApiResult
import com.telretra.netcloud.manager.api.GpsInformationApiResult
import com.telretra.netcloud.manager.api.LocationApiResult
import com.telretra.netcloud.manager.api.LocationTrackingApiResult
import com.telretra.netcloud.manager.api.RebootApiResult
import com.telretra.netcloud.manager.api.RestoreDefaultsApiResult
import com.telretra.netcloud.manager.api.RouterGridApiResponse
import com.telretra.netcloud.manager.api.RouterGridApiResult
import com.telretra.netcloud.manager.api.WifiSiteSurveyApiResult
import com.telretra.netcloud.manager.util.DateUtil
import com.telretra.netcloud.manager.util.DialogUtil
import com.telretra.netcloud.manager.util.SingleLiveEvent
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import okhttp3.ResponseBody
import retrofit2.Response as ApiResponse
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * networkDataManager, schedulerThread, mIsMocked and devUrl are used here but declared outside
 * this class. Every request subscribes without keeping the Disposable, except location tracking.
 */
class DeviceViewModel : BaseViewModel<Any, Any>() {
    /**
     * The getter never returns null. While the field is unset, each read creates a new Date
     * holding the current time.
     */
    var datePickerDate: Date? = null
        get() = field ?: Date()
    val devicesList: MutableLiveData<ArrayList<RouterDevice>>
    val deviceResult: MutableLiveData<DeviceApiResult>
    val routerGridApiResult: MutableLiveData<RouterGridApiResult>
    val aPResult: MutableLiveData<APApiResult>
    val devCountResult: MutableLiveData<DeviceCountApiResult>
    val asyncTaskResult: MutableLiveData<AsyncTaskApiResult>
    val locationTrackingList: MutableLiveData<LocationTrackingApiResult>
    /**
     * Holds the events from every page of the current tracking request.
     * sendLocationTrackingRequest clears it before a new date is requested, so observers must read
     * it only after locationTrackingList fires.
     */
    var locationHistory: ArrayList<LocationTrackingData>
    val cellTowerMutableObserver: MutableLiveData<CellTowerModemModel?> = MutableLiveData()

    private val mDevices = ArrayList<RouterDevice>()
    private val mRouterMap: HashMap<String?, RouterDevice>
    private val mRouterNetworkInterfaceMap: HashMap<String?, HashMap<String?, NetworkInterfaceData?>>
    var locationMode: String? = null
    /**
     * Holds the HTTP code of the last response from sendLocationEnabling, or of the lookup call in
     * sendLocationEnablingManualGet. It never holds the code of that method's follow-up update
     * call.
     */
    var locationEnableResponseCode = 0
    /**
     * Holds the subscription for the page now in flight. It is replaced on every page, so
     * disposing it cancels the current step of the paging chain.
     */
    private var locationTrackingDisposable: Disposable? = null

    val rebootResult: MutableLiveData<RebootApiResult>
    val restoreResult: MutableLiveData<RestoreDefaultsApiResult>
    val wifiResult: MutableLiveData<WifiSiteSurveyApiResult>
    /**
     * A SingleLiveEvent. getLatitude, getLongitude and ageConversion read its current value
     * directly instead of observing it.
     */
    val gpsInformationApiResult: SingleLiveEvent<GpsInformationApiResult>
    /**
     * Declared as MutableLiveData but created as a SingleLiveEvent. getBatteryInfo fills it with
     * postValue.
     */
    val batteryInfoLiveData: MutableLiveData<BatteryInfo> = SingleLiveEvent()
    val isBatteryShown: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val deviceFeatureBindingResults: MutableLiveData<DeviceFeatureBindingApiResult> =
        SingleLiveEvent()
    val locationEnable: MutableLiveData<Boolean>
    val deviceFeaturesResults: MutableLiveData<FeaturesApiResult> = SingleLiveEvent()
    /**
     * Set to true when the battery flow ends without a matching product, including on any failure.
     * checkForProductId sets it to false when it finds a match.
     */
    val stopBatterApi: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val locationResult: MutableLiveData<LocationApiResult>

    @JvmField
    var dateSelected: Calendar = Calendar.getInstance()

    /**
     * Each val declared above without an initializer must be assigned exactly once in this block,
     * or the class does not compile.
     */
    init {
        this.devicesList =
            MutableLiveData<ArrayList<RouterDevice>>()
        this.deviceResult = MutableLiveData()
        this.routerGridApiResult = MutableLiveData()
        this.aPResult = MutableLiveData()
        this.devCountResult = MutableLiveData()
        this.asyncTaskResult = MutableLiveData()
        this.locationTrackingList = MutableLiveData()
        this.locationResult = MutableLiveData()
        this.locationEnable = MutableLiveData<Boolean>()
        mRouterNetworkInterfaceMap =
            HashMap<String?, HashMap<String?, NetworkInterfaceData?>>()
        mRouterMap = HashMap<String?, RouterDevice>()
        this.locationHistory = ArrayList()
        this.rebootResult = MutableLiveData()
        this.restoreResult = MutableLiveData()
        this.wifiResult = MutableLiveData()
        this.gpsInformationApiResult = SingleLiveEvent<GpsInformationApiResult>()
    }

    /**
     * Keeps the value only when it is a String. Any other value, including null or a Boolean, sets
     * locationMode to null.
     */
    private fun setLocationMode(`object`: Any?) {
        var locationMode: String? = null
        if (`object` is String) {
            locationMode = `object`
        }
        this.locationMode = locationMode
    }

    /**
     * Sends updateRouter with the given mode and sets locationEnable to true only for a 2xx
     * response. locationMode is stored on success, on failure and on error alike.
     */
    fun sendLocationEnabling(device: RouterDevice?, locationMode: Any?) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        val deviceLocationEnableObservable =
            networkDataManager.updateRouter(device, locationMode)
                .subscribeOn(schedulerThread)
                .observeOn(AndroidSchedulers.mainThread())
        deviceLocationEnableObservable.subscribe(
            { response: ApiResponse<ResponseBody> ->
                // A malformed body throws here and ends in the error callback
                response.body()?.let { JSONObject(it.string()) }
                // Stored before locationEnable is set. setValue on the main thread notifies active
                // observers at once, and they may read this code.
                locationEnableResponseCode = response.code()
                if (response.isSuccessful()) {
                    setLocationMode(locationMode)
                    this.locationEnable.value = true
                } else {
                    setLocationMode(locationMode)
                    this.locationEnable.value = false
                }
                // Shown for every response code, after locationEnable has already been set.
                DialogUtil.getInstance().showInfoDialog(response.code())
            },
            { error: Throwable ->
                setLocationMode(locationMode)
                this.locationEnable.value = false
            })
    }

    /**
     * Looks up the router's records first. If the "data" array has an entry, the first one is
     * parsed and sent with lat and lng through updateRouterLocation. Otherwise
     * updateDeviceLocation sends the coordinates alone. Unlike sendLocationEnabling, locationMode
     * is stored only when that second call succeeds.
     */
    fun sendLocationEnablingManualGet(routerId: RouterDevice, locationMode: String?, lat: Double, lng: Double) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        val repository = networkDataManager
        val locationTrackingDatafromapi =
            repository.getRouterDevices(routerId.deviceId)
                .subscribeOn(schedulerThread)
                .observeOn(AndroidSchedulers.mainThread())
        locationTrackingDatafromapi.subscribe(
            { response: ApiResponse<ResponseBody> ->
                val responseObject = response.body()
                    ?.let { JSONObject(it.string()) }
                // This code comes from the lookup response. The later update call does not change
                // it.
                locationEnableResponseCode = response.code()

                if (response.isSuccessful()) {
                    val jsonArray = responseObject!!.getJSONArray("data")
                    // For example, {"data": []} takes the else branch and calls
                    // updateDeviceLocation instead of updating an existing record.
                    if (jsonArray.length() > 0) {
                        val json = jsonArray.getJSONObject(0).toString()
                        // The registered NullCheckDeserializer takes over GeoViewLocationData
                        // parsing in place of Gson's default reflection.
                        val gsonBuilder = GsonBuilder()
                        gsonBuilder.registerTypeAdapter(
                            GeoViewLocationData::class.java,
                            NullCheckDeserializer<GeoViewLocationData?>()
                        )
                        val gson = gsonBuilder.create()
                        // GeoViewLocationData is not generic, so this type token is the same as
                        // GeoViewLocationData::class.java.
                        val listType =
                            object : TypeToken<GeoViewLocationData>() {
                            }.type
                        val geoViewLocationData: GeoViewLocationData =
                            gson.fromJson(json, listType)
                        // This call is nested in the lookup callback, so it starts only after the
                        // lookup's body has been read and parsed.
                        val locationTrackingDatabyid =
                            repository.updateRouterLocation(
                                routerId,
                                geoViewLocationData,
                                lat,
                                lng
                            )
                                .subscribeOn(schedulerThread)
                                .observeOn(AndroidSchedulers.mainThread())
                        locationTrackingDatabyid.subscribe(
                            { response_id: ApiResponse<ResponseBody> ->
                                if (response_id.isSuccessful()) {
                                    this.locationEnable.value = true
                                    this.setLocationMode(locationMode)
                                } else {
                                    this.locationEnable.value = false
                                }
                            },
                            { error: Throwable? -> this.locationEnable.value = false })
                    } else {
                        val locationTrackingDatafromapi1 =
                            repository.updateDeviceLocation(
                                routerId,
                                lat,
                                lng
                            )
                                .subscribeOn(schedulerThread)
                                .observeOn(AndroidSchedulers.mainThread())
                        locationTrackingDatafromapi1.subscribe(
                            { response_single: ApiResponse<ResponseBody> ->
                                if (response_single.isSuccessful()) {
                                    this.locationEnable.value = true
                                    this.setLocationMode(locationMode)
                                } else {
                                    this.locationEnable.value = false
                                }
                            },
                            { error: Throwable? -> this.locationEnable.value = false })
                    }
                } else {
                    this.locationEnable.value = false
                }
                // The dialog shows the lookup's code. It appears before the nested update has
                // finished, because that call is still running in the background.
                DialogUtil.getInstance().showInfoDialog(response.code())
            },
            { error: Throwable? -> this.locationEnable.value = false })
    }

    /**
     * Sets locationEnable from whether getRouterById succeeds. An error leaves locationEnable
     * unchanged.
     */
    fun deleteLocation(deviceId: String?) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        val observable = networkDataManager.getRouterById(deviceId).subscribeOn(
            schedulerThread
        ).observeOn(
            AndroidSchedulers.mainThread()
        )
        observable.subscribe(
            { response: ApiResponse<ResponseBody> ->
                if (response.isSuccessful()) {
                    this.locationEnable.value = true
                } else {
                    this.locationEnable.value = false
                }
            },
            { error: Throwable? -> })
    }

    fun sendLocationTrackingRequest(routerId: String?, selectedDate: Calendar?) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        // Disposes before clearing. Otherwise a late page from the previous date could be appended
        // to the cleared history.
        locationTrackingDisposable?.dispose()
        locationHistory.clear()
        // The window runs from DateUtil's start of the selected day to DateUtil.getDateOf for the
        // same Calendar. A null Calendar is passed to DateUtil as it is.
        val startTimeOfDayStart: String = DateUtil.getDateOfDayStart(selectedDate)
        val startTimeOfDayEnd: String = DateUtil.getDateOf(selectedDate)
        sendLocationTrackingRequestForStartTime(
            routerId,
            startTimeOfDayStart,
            startTimeOfDayEnd
        )
    }

    // Pages through the events, continuing from the last received timestamp until an empty page arrives
    private fun sendLocationTrackingRequestForStartTime(
        deviceId: String?,
        startTime: String?,
        endTime: String?
    ) {
        val locationTrackingDatafromapi =
            networkDataManager
                .getRouterEvents(deviceId, startTime, endTime)
                .subscribeOn(schedulerThread)
                .observeOn(AndroidSchedulers.mainThread())
        // Each page stores its own Disposable here. A new sendLocationTrackingRequest can then
        // cancel whichever page is in flight.
        locationTrackingDisposable = locationTrackingDatafromapi.subscribe(
            { response: ApiResponse<ResponseBody> ->
                val body = response.body()
                val responseObject =
                    body?.let { JSONObject(it.string()) }
                val result = LocationTrackingApiResult(responseObject, response.code())
                // Example: a first page whose last event is at T3 leads to a request from T3 to
                // the same end time. This repeats until a page returns no events.
                if (result.locationTrackingData.isNotEmpty()) {
                    locationHistory.addAll(result.locationTrackingData)
                    // The last event of the accumulated list sets the start of the next page, so
                    // pages must arrive in time order.
                    val timeStamp: String = locationHistory.last().timeStamp
                    sendLocationTrackingRequestForStartTime(
                        deviceId,
                        timeStamp,
                        endTime
                    )
                } else {
                    // Reached only on the empty final page. The dialog and the published result
                    // carry that page's code and contents, while the events themselves are in
                    // locationHistory.
                    DialogUtil.getInstance().showInfoDialog(response.code())
                    locationTrackingList.value = result
                    devUrl = networkDataManager.getRequestUrl()
                }
            },
            { error: Throwable? ->
            })
    }

    /**
     * Does nothing unless the device and both of its URIs are non-null. A response then shows the
     * dialog, publishes rebootResult and records devUrl, in that order.
     */
    fun sendRebootRequest(device: RouterDevice?) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        if (device != null && device.accountUri != null && device.deviceUri != null) {
            val repository = networkDataManager
            val rebootObservable =
                repository.rebootRouter(
                    device.accountUri,
                    device.deviceUri
                )
                    .subscribeOn(schedulerThread)
                    .observeOn(AndroidSchedulers.mainThread())
            rebootObservable.subscribe(
                { response: ApiResponse<ResponseBody> ->
                    val body = response.body()
                    val responseObject =
                        body?.let { JSONObject(it.string()) }
                    val result = RebootApiResult(responseObject, response.code())
                    DialogUtil.getInstance().showInfoDialog(response.code())
                    rebootResult.value = result
                    devUrl = repository.getRequestUrl()
                },
                { error: Throwable? ->  })
        }
    }

    /**
     * Same guard and order as sendRebootRequest. The request goes through rebootDeviceByUid and is
     * wrapped as a RestoreDefaultsApiResult.
     */
    fun sendRestoreDefaultsRequest(device: RouterDevice?) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        if (device != null && device.accountUri != null && device.deviceUri != null) {
            val repository = networkDataManager
            val restoreObservable =
                repository.rebootDeviceByUid(
                    device.accountUri,
                    device.deviceUri
                )
                    .subscribeOn(schedulerThread)
                    .observeOn(AndroidSchedulers.mainThread())
            restoreObservable.subscribe(
                { response: ApiResponse<ResponseBody> ->
                    val body = response.body()
                    val responseObject =
                        body?.let { JSONObject(it.string()) }
                    val result = RestoreDefaultsApiResult(responseObject, response.code())
                    DialogUtil.getInstance().showInfoDialog(response.code())
                    restoreResult.value = result
                    devUrl = repository.getRequestUrl()
                },
                { error: Throwable? ->
                })
        }
    }

    /**
     * Unlike the other requests, the network check has no mIsMocked bypass, so with mIsMocked set
     * and no network this still returns early.
     */
    fun sendWifiSiteSurveyRequest(device: RouterDevice?) {
        if (!DialogUtil.getInstance().isNetworkAvailable()) {
            return
        }
        val repository = networkDataManager
        val wifiSiteSurveyObservable =
            repository.getDevicesByIds(device).subscribeOn(schedulerThread)
                .observeOn(AndroidSchedulers.mainThread())
        wifiSiteSurveyObservable.subscribe(
            { response: ApiResponse<ResponseBody> ->
                val body = response.body()
                val responseObject =
                    body?.let { JSONObject(it.string()) }
                val result = WifiSiteSurveyApiResult(responseObject, response.code())
                DialogUtil.getInstance().showInfoDialog(response.code())
                wifiResult.value = result
                devUrl = repository.getRequestUrl()
            },
            { error: Throwable? -> })
    }


    /**
     * The result goes into gpsInformationApiResult, which the coordinate and age accessors read
     * later.
     */
    fun sendGpsInformation(accountId: String?) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }

        val repository = networkDataManager
        val gpsObservable = repository.getUsageInfo(accountId).subscribeOn(
            schedulerThread
        ).observeOn(
            AndroidSchedulers.mainThread()
        )
        gpsObservable.subscribe(
            { response: ApiResponse<ResponseBody> ->
                val body = response.body()
                val responseObject =
                    body?.let { JSONObject(it.string()) }
                val result = GpsInformationApiResult(responseObject, response.code())
                DialogUtil.getInstance().showInfoDialog(response.code())
                gpsInformationApiResult.value = result
                devUrl = repository.getRequestUrl()
            },
            { error: Throwable -> })
    }

    @Synchronized
    fun getBatteryInfo(routerId: String?) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        // subscribeOn affects the source wherever it sits in the chain, so calling it after
        // observeOn still leaves results delivered on the main thread.
        val batteryInfo = networkDataManager.getRouterTraffic(routerId).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribeOn(schedulerThread)
        batteryInfo.subscribe({ response: ApiResponse<BatteryInfo>? ->
            if (response != null && response.isSuccessful()) {
                // postValue delivers later on the main thread, but stopBatterApi.setValue notifies
                // at once. Observers therefore see stopBatterApi true before the battery info
                // arrives.
                batteryInfoLiveData.postValue(response.body())
            }
            // stopBatterApi is set to true after any response, successful or not, and after an
            // error.
            stopBatterApi.setValue(true)
        }, { error: Throwable? -> stopBatterApi.setValue(true) })
    }

    /**
     * Chains two calls: batteryStatus, then getRoutersByUuids for the product series of the first
     * status entry. checkForProductId then decides the outcome. Every failure path, including an
     * empty status list, sets stopBatterApi to true.
     */
    fun isBatteryStatusShown(productId: String) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        val batteryObservable = networkDataManager.batteryStatus.observeOn(
            AndroidSchedulers.mainThread()
        ).subscribeOn(schedulerThread)
        batteryObservable.subscribe({ response: ApiResponse<BatteryStatusResponse>? ->
            if (response != null && response.isSuccessful()) {
                val body = response.body()
                if (body != null && !body.batteryStatusList.isEmpty()) {
                    networkDataManager.getRoutersByUuids(body.batteryStatusList[0].meta.productSeries)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(schedulerThread)
                        .subscribe(
                            { response_product: ApiResponse<BatteryProductsResponse> ->
                                checkForProductId(response_product, productId)
                            },
                            { error: Throwable? -> stopBatterApi.setValue(true) })
                } else {
                    stopBatterApi.setValue(true)
                }
            } else {
                stopBatterApi.setValue(true)
            }
        }, { error: Throwable ->
            Log.d("TAG", "" + error.message)
            stopBatterApi.setValue(true)
        })
    }

    /**
     * Compares product ids ignoring case, so "ABC" matches "abc". A match posts isBatteryShown and
     * sets stopBatterApi to false. No match sets it to true.
     */
    internal fun checkForProductId(
        response: ApiResponse<BatteryProductsResponse>,
        productId: String?
    ) {
        val productsResponseBody = response.body()
        var isValid = true
        for (batteryProductList in productsResponseBody!!.batteryProducts) {
            if (batteryProductList.id.equals(productId, ignoreCase = true)) {
                isBatteryShown.postValue(true)
                isValid = false
                break
            }
        }
        // setValue applies at once, while the postValue to isBatteryShown above is delivered
        // later.
        stopBatterApi.setValue(isValid)
    }

    /**
     * Converts the first GPS entry's latitude from degrees, minutes and seconds to a decimal
     * string, or returns "-" when the list is empty. Example: 33, 51, 54 gives 33 + (51 +
     * 54/60)/60 = 33.865, returned as "33.865".
     */
    fun getLatitude(): String? {
        val latitude: String
        var lat = 0.0
        var min = 0.0
        var sec = 0.0

        val gpsData = gpsInformationApiResult.value
        val gpsInfoDataList = gpsData!!.gpsInfoData
        if (gpsInfoDataList.size > 0) {

            lat = gpsInfoDataList[0].data.latitude.degree.toDouble()
            min = gpsInfoDataList[0].data.latitude.minute.toDouble()
            sec = gpsInfoDataList[0].data.latitude.second.toDouble()
            latitude = convert(lat, min, sec).toString()
        } else {
            return "-"
        }
        return latitude
    }

    /**
     * Same conversion for longitude. Example: -151, 12, 36 gives theta = (12 + 0.6)/60 = 0.21, and
     * since the degrees are negative the result is -151.21.
     */
    fun getLongitude(): String? {
        val lng: String

        val gpsData = gpsInformationApiResult.value
        val gpsInfoDataList = gpsData!!.gpsInfoData
        if (gpsInfoDataList.size > 0) {


            var degrees =
                gpsInfoDataList[0].data.longitude.degree.toDouble()
            var min = gpsInfoDataList[0].data.longitude.minute.toDouble()
            var sec = gpsInfoDataList[0].data.longitude.second.toDouble()
            lng = convert(degrees, min, sec).toString()
        } else {
            return "-"
        }

        return lng
    }

    /**
     * Runs allModemsTask on the IO dispatcher within viewModelScope, so it is cancelled when the
     * view model is cleared. Any LiveData update from that thread needs postValue, not setValue.
     */
    fun getAllModems(subAccountUId: Int, routerId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            allModemsTask(
                subAccountUId,
                routerId,
                this@DeviceViewModel
            )
        }
    }

    /**
     * Same pattern as getAllModems. It hands the geoView list and modem id to allCellTowersTask on
     * the IO dispatcher.
     */
    internal fun getAllCellTowers(
        subAccountUId: Int,
        modemModemUId: String?,
        geoView: List<Data?>?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            allCellTowersTask(
                subAccountUId,
                modemModemUId,
                this@DeviceViewModel,
                geoView
            )
        }
    }

    /**
     * Formats the first GPS entry's age as seconds and returns "-" when the list is empty. Below 1
     * it shows milliseconds, so 0.25 gives "250.000 ms". Otherwise it breaks the value into units,
     * so 90061 gives "1 days 1 hours 1 minutes 1 seconds " with a trailing space.
     */
    fun ageConversion(): String {
        var ageValue = "-"
        val gpsData = gpsInformationApiResult.value
        val gpsInfoDataList = gpsData!!.gpsInfoData
        if (gpsInfoDataList.size > 0) {
            val age =
                java.lang.Double.valueOf(gpsInfoDataList[0].data.age!!.toDouble())
            if (age.toDouble() < 1.0) {
                // String.format uses the default locale, so the decimal separator may be a comma.
                ageValue = String.format("%.3f ms", age * 1000)
            } else {
                // Each unit is truncated by toLong, not rounded. Units equal to zero are left out,
                // so 3600 gives "1 hours ".
                val days: Long = java.lang.Long.valueOf((age / (24 * 60 * 60)).toLong())
                val hours: Long = java.lang.Long.valueOf((age / (60 * 60) % 24).toLong())
                val minutes: Long = java.lang.Long.valueOf((age % (60 * 60) / 60).toLong())
                val seconds: Long = java.lang.Long.valueOf((age % 60).toLong())
                ageValue = ""
                if (days.toDouble() > 0.0) {
                    ageValue += "$days days "
                }

                if (hours.toDouble() > 0.0) {
                    ageValue += "$hours hours "
                }

                if (minutes.toDouble() > 0.0) {
                    ageValue += "$minutes minutes "
                }

                if (seconds.toDouble() > 0.0) {
                    ageValue += "$seconds seconds "
                }
            }
            return ageValue
        }
        return ageValue
    }

    // Degrees, minutes and seconds to decimal degrees, rounded to six places
    private fun convert(degrees: Double, minutes: Double, seconds: Double): Double {
        val df = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US))
        val theta = (minutes + seconds / 60.0) / 60.0
        val DD: Double
        // For negative degrees the minutes and seconds are subtracted, moving the value further
        // from zero rather than toward it.
        if (degrees < 0) {
            DD = degrees - theta
        } else {
            DD = degrees + theta
        }
        return df.format(DD).toDouble()
    }

    /**
     * Removes exactly one trailing comma, so "a,," becomes "a,". An empty string is returned
     * unchanged.
     */
    internal fun removeLastCommaSign(routerName: String): String {
        var mRouterName = routerName
        val length = mRouterName.length
        if (length > 0 && mRouterName[length - 1] == ',') {
            mRouterName = mRouterName.substring(0, length - 1)
        }
        return mRouterName
    }

    /**
     * Sends offset and limit as strings together with the account, SIM selection and network mode.
     * networkMode is also passed to APApiResult with the parsed body.
     */
    @Synchronized
    fun callAPApi(
        offset: Int, limit: Int, subAccountUId: Int?, accountId: String?,
        simCardSelectionValue: ArrayList<String?>?, networkMode: Int, cellTower: String?
    ) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        val repository = networkDataManager
        val routerGridApiResultEnableObservable =
            repository.getDevices(
                offset.toString(),
                limit.toString(),
                subAccountUId,
                accountId,
                simCardSelectionValue,
                networkMode
            )
                .subscribeOn(schedulerThread)
                .observeOn(AndroidSchedulers.mainThread())
        routerGridApiResultEnableObservable.subscribe(
            { response: ApiResponse<ResponseBody> ->
                val responseObject = response.body()?.string()
                DialogUtil.getInstance().showInfoDialog(response.code())
                // A response without a body passes a null response to APApiResult. The dialog is
                // shown before parsing, for every response.
                val routerGridApiResponse = responseObject?.let { JSONObject(it) }
                aPResult.value = APApiResult(
                    routerGridApiResponse,
                    networkMode,
                    response.code()
                )
                devUrl = repository.getRequestUrl()
            },
            { error: Throwable? -> })
    }

    /**
     * Fetches the online count summary and publishes it as a DeviceCountApiResult.
     */
    @Synchronized
    fun callDeviceCountApi() {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        val repository = networkDataManager
        val asyncTaskEnableObservable =
            repository.getOnlineCountSummary().subscribeOn(schedulerThread)
                .observeOn(AndroidSchedulers.mainThread())
        asyncTaskEnableObservable.subscribe({ response: ApiResponse<ResponseBody> ->
            val body = response.body()
            val responseObject =
                body?.let { JSONObject(it.string()) }
            val result = DeviceCountApiResult(responseObject, response.code())
            DialogUtil.getInstance().showInfoDialog(response.code())
            devCountResult.value = result
            devUrl = repository.getRequestUrl()
        }, { error: Throwable? -> })
    }

    /**
     * Fetches a page of routers filtered by account, vpaaSuids and cellTower, and parses the body
     * with Gson into RouterGridApiResponse. searchNumber is carried unchanged into the published
     * result.
     */
    @Synchronized
    fun callDevicesApi(
        offset: Int,
        limit: Int,
        accountId: String?,
        vpaaSuids: ArrayList<String?>?,
        searchNumber: Int,
        cellTower: String?
    ) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        val repository = networkDataManager
        val devicesApiRespResponseBodyRepository =
            repository
                .getRouters(offset.toString(), limit.toString(), accountId, vpaaSuids, cellTower)
                .subscribeOn(schedulerThread)
                .observeOn(AndroidSchedulers.mainThread())
        devicesApiRespResponseBodyRepository.subscribe(
            { response: ApiResponse<ResponseBody> ->
                val body = response.body()
                val responseObject = body?.string()
                DialogUtil.getInstance().showInfoDialog(response.code())
                val routerGridApiByOfflineResponse = Gson().fromJson<RouterGridApiResponse>(
                    responseObject,
                    RouterGridApiResponse::class.java
                )
                routerGridApiResult.value = RouterGridApiResult(
                    routerGridApiByOfflineResponse!!,
                    searchNumber
                )
                devUrl = repository.getRequestUrl()
            },
            { error: Throwable? -> })
    }

    /**
     * Publishes the router status as a LocationApiResult. Unlike the other requests, it does not
     * update devUrl.
     */
    @Synchronized
    fun callCurrentKnownLocationApi(routerId: String?) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        val locationObservable = networkDataManager.getRouterStatus(routerId)
        locationObservable.subscribeOn(schedulerThread)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: ApiResponse<ResponseBody> ->
                    val body = response.body()
                    val responseObject =
                        body?.let { JSONObject(it.string()) }
                    val result = LocationApiResult(responseObject, response.code())
                    DialogUtil.getInstance().showInfoDialog(response.code())
                    locationResult.setValue(result)
                },
                { error: Throwable? -> })
    }

    /**
     * Publishes the device details first. When the device's locationServiceMode is "breadcrumbs",
     * it then starts tracking for dateSelected, which clears and refills locationHistory.
     */
    @Synchronized
    fun callSingleDeviceApi(deviceId: String?) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        val repository = networkDataManager
        val singleDeviceApiResultObservable =
            repository.getRouterDetailsByUuid(deviceId).subscribeOn(schedulerThread)
                .observeOn(AndroidSchedulers.mainThread())
        singleDeviceApiResultObservable.subscribe({ response: ApiResponse<ResponseBody> ->
            val body = response.body()
            val responseObject =
                body?.let { JSONObject(it.string()) }
            val result = DeviceApiResult(responseObject, 0, response.code())
            DialogUtil.getInstance().showInfoDialog(response.code())
            deviceResult.value = result
            devUrl = repository.getRequestUrl()
            val device = result.singleDevice
            if (device != null && device.locationServiceMode == "breadcrumbs") {
                sendLocationTrackingRequest(device.deviceId, this.dateSelected)
            }
        }, { error: Throwable? -> })
    }

    /**
     * Same as callSingleDeviceApi but looks the device up by MAC, and breadcrumb tracking always
     * uses today's date rather than dateSelected.
     */
    @Synchronized
    fun callSingleDeviceApiWithMAC(mac: String?) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        val repository = networkDataManager
        val singleDeviceApiResultObservable =
            repository.getRouterMacDetails(mac).subscribeOn(schedulerThread)
                .observeOn(AndroidSchedulers.mainThread())
        singleDeviceApiResultObservable.subscribe(
            { response: ApiResponse<ResponseBody> ->
                val body = response.body()
                val responseObject =
                    body?.let { JSONObject(it.string()) }
                val result = DeviceApiResult(responseObject, 0, response.code())
                DialogUtil.getInstance().showInfoDialog(response.code())
                deviceResult.value = result
                devUrl = repository.getRequestUrl()
                val device = result.singleDevice
                if (device != null && device.locationServiceMode == "breadcrumbs") {
                    sendLocationTrackingRequest(device.deviceId, Calendar.getInstance())
                }
            },
            { error: Throwable? -> })
    }

    /**
     * Fetches the firmware tasks and publishes them as an AsyncTaskApiResult.
     */
    fun sendAsyncTaskRequest() {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        val repository = networkDataManager
        val asyncTaskEnableObservable =
            repository.firmwareTasks.subscribeOn(schedulerThread).observeOn(
                AndroidSchedulers.mainThread()
            )
        asyncTaskEnableObservable.subscribe({ response: ApiResponse<ResponseBody> ->
            val body = response.body()
            val responseObject = body?.let { JSONObject(it.string()) }
            val result = AsyncTaskApiResult(responseObject, response.code())
            DialogUtil.getInstance().showInfoDialog(response.code())
            asyncTaskResult.value = result
            devUrl = repository.getRequestUrl()
        }) { error -> }
    }

    /**
     * Retrofit parses the body straight into DeviceFeatureBindingApiResult. For a non-2xx response
     * body() is null, and that null is published.
     */
    fun sendFeatureBindingRequestForDevice(routerId: String?) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        val deviceBasicInfoObservable =
            networkDataManager.getRouterFeatures(routerId).subscribeOn(schedulerThread)
                .observeOn(AndroidSchedulers.mainThread())
        deviceBasicInfoObservable.subscribe(
            { response: ApiResponse<DeviceFeatureBindingApiResult>? ->
                if (response != null) {
                    deviceFeatureBindingResults.value = response.body()
                }
            },
            { error: Throwable? -> })
    }

    /**
     * Same pattern as sendFeatureBindingRequestForDevice, but for the general feature list. A
     * non-2xx response publishes null.
     */
    fun sendFeatureRequestForDevice() {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return
        }
        val deviceBasicInfoObservable = networkDataManager.features.subscribeOn(
            schedulerThread
        ).observeOn(
            AndroidSchedulers.mainThread()
        )
        deviceBasicInfoObservable.subscribe(
            { response: ApiResponse<FeaturesApiResult>? ->
                if (response != null) {
                    deviceFeaturesResults.value = response.body()
                }
            },
            { error: Throwable? -> })
    }
}

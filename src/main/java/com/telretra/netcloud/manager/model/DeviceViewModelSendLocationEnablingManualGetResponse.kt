/*
 * Handles an HTTP response for a device's location data. On success it parses the body through
 * LocationApiResult, stores the resulting location data on the device and asks the view model to
 * send the location enabling with the given mode. On failure it only sets locationEnable to false.
 */
package com.telretra.netcloud.manager.model

import com.telretra.netcloud.manager.api.LocationApiResult
import org.json.JSONObject
import okhttp3.ResponseBody
import retrofit2.Response

internal class DeviceViewModelSendLocationEnablingManualGetResponse(private val routerDevice: RouterDevice, private val viewModel: DeviceViewModel, private val locationMode: String) :
    Function1 < Response<ResponseBody>, Unit> {
    /**
     * postJson stays null when body() is null, and LocationApiResult then receives null.
     */
    override fun invoke(postResponse: Response<ResponseBody>)  {
        // ResponseBody.string() consumes the body stream, so the body is read exactly once here. A
        // body that is not valid JSON makes JSONObject throw before the status is checked.
        val postJson = postResponse.body()?.let {
            JSONObject(it.string())
        }
        if(postResponse.isSuccessful()) {
            val locationApiResult =
                LocationApiResult(postJson, postResponse.code())
            routerDevice.locationData = locationApiResult.locationData
            viewModel.sendLocationEnabling(routerDevice, locationMode)
        } else{
            viewModel.locationEnable.value = false
        }
    }
}

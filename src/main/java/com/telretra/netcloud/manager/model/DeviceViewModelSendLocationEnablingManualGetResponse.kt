package com.telretra.netcloud.manager.model

import com.telretra.netcloud.manager.api.LocationApiResult
import org.json.JSONObject
import net.jalvovia.e0_2
import zc.y_2

internal class DeviceViewModelSendLocationEnablingManualGetResponse(private val routerDevice: RouterDevice, private val viewModel: DeviceViewModel, private val locationMode: String) :
    Function1 < y_2<e0_2>, Unit> {
    /**
     * postJson stays null when a() is null, and LocationApiResult then receives null.
     */
    override fun invoke(postResponse: y_2<e0_2>)  {
        val postJson = postResponse.a()?.let {
            // JSONObject throws JSONException on malformed text, before either branch runs.
            JSONObject(it.p())
        }
        if(postResponse.e()) {
            val locationApiResult =
                LocationApiResult(postJson, postResponse.b())
            // Stored before the call so sendLocationEnabling sees the new location data on this
            // same device object.
            routerDevice.locationData = locationApiResult.locationData
            viewModel.sendLocationEnabling(routerDevice, locationMode)
        } else{
            // On the other branch the location-enable flag is cleared and nothing is sent.
            viewModel.getLocationEnable().value = false
        }
    }
}

package com.telretra.netcloud.manager.model

import org.json.JSONObject
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Handler for the PUT response in sendLocationEnablingManualGet. Calls model.sendLocationEnabling
 * when the PUT succeeded, otherwise sets locationEnable to false.
 */
internal class SendLocationEnablingManualGetHandler(
    private val model: DeviceViewModel,
    private val routerId: RouterDevice,
    private val locationMode: String
) : (Response<ResponseBody>) -> Unit {

    override fun invoke(putResponse: Response<ResponseBody>) {
        // The body is parsed but not used; invalid JSON still throws.
        putResponse.body()?.let { JSONObject(it.string()) }
        // If the parse above throws, neither branch runs and locationEnable keeps its old value.
        if (putResponse.isSuccessful()) {
            model.sendLocationEnabling(routerId, locationMode)
        } else {
            model.locationEnable.value = false
        }
    }
}

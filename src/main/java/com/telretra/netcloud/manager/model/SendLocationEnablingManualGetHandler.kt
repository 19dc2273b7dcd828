package com.telretra.netcloud.manager.model

import org.json.JSONObject
import net.jalvovia.e0_2
import zc.y_2

/**
 * Handler for the PUT response in sendLocationEnablingManualGet. Calls model.sendLocationEnabling
 * when the PUT succeeded, otherwise sets locationEnable to false.
 */
internal class SendLocationEnablingManualGetHandler(
    private val model: DeviceViewModel,
    private val routerId: RouterDevice,
    private val locationMode: String
) : (y_2<e0_2>) -> Unit {

    override fun invoke(putResponse: y_2<e0_2>) {
        // The body is parsed but not used; invalid JSON still throws.
        putResponse.a()?.let { JSONObject(it.p()) }
        // If the parse above throws, neither branch runs and locationEnable keeps its old value.
        if (putResponse.e()) {
            model.sendLocationEnabling(routerId, locationMode)
        } else {
            model.locationEnable.value = false
        }
    }
}

package com.telretra.netcloud.manager.model

import zc.y_2

/**
 * Success handler for battery status API call.
 *
 * @property model The DeviceViewModel instance.
 * @property productId The product ID to check.
 */
class BatteryStatusSuccessHandler(
    private val model: DeviceViewModel,
    private val productId: String
) : (y_2<BatteryProductsResponse>?) -> Unit {

    override fun invoke(response: y_2<BatteryProductsResponse>?) {
        // A null response, or one where e() is false, sets stopBatterApi just as
        // BatteryStatusErrorHandler does.
        if (response != null && response.e()) {
            model.checkForProductId(response, productId)
        } else {
            model.stopBatterApi.value = true
        }
    }
}

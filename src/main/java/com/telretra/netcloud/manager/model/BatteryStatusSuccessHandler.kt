package com.telretra.netcloud.manager.model

import retrofit2.Response

/**
 * Success handler for battery status API call.
 *
 * @property model The DeviceViewModel instance.
 * @property productId The product ID to check.
 */
class BatteryStatusSuccessHandler(
    private val model: DeviceViewModel,
    private val productId: String
) : (Response<BatteryProductsResponse>?) -> Unit {

    override fun invoke(response: Response<BatteryProductsResponse>?) {
        // A null response, or one where isSuccessful() is false, sets stopBatterApi just as
        // BatteryStatusErrorHandler does.
        if (response != null && response.isSuccessful()) {
            model.checkForProductId(response, productId)
        } else {
            model.stopBatterApi.value = true
        }
    }
}

package com.telretra.netcloud.manager.model

/**
 * Error handler for battery status API call.
 *
 * @property model The DeviceViewModel instance.
 */
class BatteryStatusErrorHandler(
    private val model: DeviceViewModel
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        // Every failure, including a null throwable, sets stopBatterApi to true.
        model.stopBatterApi.value = true
    }
}

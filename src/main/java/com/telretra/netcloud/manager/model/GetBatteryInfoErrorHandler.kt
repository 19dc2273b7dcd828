package com.telretra.netcloud.manager.model

/**
 * Error handler for battery info API call.
 */
object GetBatteryInfoErrorHandler : (Throwable?) -> Unit {
    /**
     * Null is accepted too; no model state changes on any failure.
     */
    override fun invoke(e: Throwable?) {
        // Errors are ignored.
    }
}

/*
 * Debug-logs a throwable's message under a fixed tag; a null message is logged as the text null.
 */
package com.telretra.netcloud.manager.model

import android.util.Log

internal object DeviceViewModelSendLocationTrackingRequestErrorLog : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Log.d("TAG", "" + error.message)
    }
}

package com.telretra.netcloud.manager.model

import android.util.Log

/**
 * Error logger for send GPS information API call.
 */
object SendGpsInformationErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // A null error message is logged as the text "null", not skipped.
        Log.d("", "" + error.message)
    }
}

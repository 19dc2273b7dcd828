package com.telretra.netcloud.manager.model

import android.util.Log

/**
 * Error logger for current known location API call.
 */
object CallCurrentKnownLocationApiErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // A null error message is logged as the text "null", not skipped.
        Log.d("TAG", "" + error.message)
    }
}

package com.telretra.netcloud.manager.model

import android.util.Log

/**
 * Error logger for send async task request API call.
 */
object SendAsyncTaskRequestErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // A null error message is logged as the text "null", not skipped.
        Log.d("TAG", "" + error.message)
    }
}

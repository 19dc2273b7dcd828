/*
 * Holds the code, desc and type strings of a speed-test error, each defaulting to empty.
 */
package com.telretra.data.responsemodels.speedtest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpeedTestErrorResponse(
    val code: String = "",
    val desc: String = "",
    val type: String = ""
)

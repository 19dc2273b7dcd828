package com.telretra.data.responsemodels.errorrresponse

import com.squareup.moshi.JsonClass

/**
 * Error Model
 *
 */
@JsonClass(generateAdapter = true)
data class Source(
    val pointer: String?
)

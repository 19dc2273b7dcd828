package com.telretra.data.responsemodels.errorrresponse

import com.squareup.moshi.JsonClass

/**
 * Error Model
 *
 */
@JsonClass(generateAdapter = true)
data class CommonErrorResponse(

    val success: Boolean? = null,
    val status_code: Int? = null,
    val exception: String? = null,
    val message: String? = null
)

/*
 * Holds an error reply of four nullable fields that default to null when omitted.
 */
package com.telretra.data.responsemodels.errorrresponse

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubAccountErrorResponse(
    val success: Boolean? = null,
    val status_code: Int? = null,
    val exception: String? = null,
    val message: String? = null
)

package com.telretra.user_profile.network.common

import com.squareup.moshi.JsonClass

/**
 * Model to parse error response from API
 */

@JsonClass(generateAdapter = true)
data class GenericErrorResponse(
    val success: Boolean? = null,
    val status_code: Int? = null,
    val exception: String? = null,
    val message: String? = null,
)

package com.telretra.user_profile.network.models.error_response

import com.squareup.moshi.JsonClass

/**
 * Model to parse password update error response from API
 */

@JsonClass(generateAdapter = true)
data class Error(
    val detail: String?,
    val source: Source?,
    val status: Int?,
    val title: String?
    )

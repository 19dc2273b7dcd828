/*
 * Wraps the password-change Data payload under a single required data key.
 */
package com.telretra.user_profile.network.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordRequest(
    @Json(name = "data")
    val data: Data,
)

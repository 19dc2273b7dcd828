/*
 * Response envelope that pairs an optional success flag with an optional Data payload.
 */
package com.telretra.domain.model.subaccount.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateSubAccountResponse(
    val success: Boolean?,
    @Json(name = "data") val `data`: Data?
)

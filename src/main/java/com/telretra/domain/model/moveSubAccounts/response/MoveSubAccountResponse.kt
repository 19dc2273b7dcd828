/*
 * Wraps a nullable Data payload and a nullable success flag for JSON.
 */
package com.telretra.domain.model.moveSubAccounts.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoveSubAccountResponse(
    @Json(name = "data")
    val `data`: Data?,
    val success: Boolean?
)

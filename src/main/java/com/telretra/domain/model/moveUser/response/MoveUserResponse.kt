/*
 * Top-level move-user response: an optional Data payload and a success flag.
 */
package com.telretra.domain.model.moveUser.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoveUserResponse(
    @Json(name = "data") val data: Data?,
    val success: Boolean?,
)

package com.telretra.domain.model.moveSubAccounts.response

import f8.Json
import f8.JsonClass

/**
 * The backticked data property maps to the JSON key "data".
 */
@JsonClass(generateAdapter = true)
data class MoveSubAccountResponse(
    @Json(name = "data")
    val `data`: Data?,
    val success: Boolean?
)

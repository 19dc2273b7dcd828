/*
 * Holds one list response: the parsed list of entries and a success flag, both of which may be
 * null.
 */
package com.telretra.domain.model.ncmUsers.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NcmUsersListResponse(
    @Json(name = "data")
    val data: List<PellaLioListData>?,
    val success: Boolean?
)

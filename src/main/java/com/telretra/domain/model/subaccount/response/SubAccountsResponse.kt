/*
 * Holds a nullable list of SubAccountsData entries and a nullable success flag.
 */
package com.telretra.domain.model.subaccount.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubAccountsResponse(
    @Json(name = "data")
    val data: List<SubAccountsData>?,
    val success: Boolean?
)

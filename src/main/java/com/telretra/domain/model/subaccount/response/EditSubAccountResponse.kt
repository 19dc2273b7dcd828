/*
 * Holds a decoded reply: a nullable success flag and a nullable ResponseData payload.
 */
package com.telretra.domain.model.subaccount.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditSubAccountResponse(
    val success: Boolean?,
    @Json(name = "data")
    val data: ResponseData?
)

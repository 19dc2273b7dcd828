/*
 * Wraps the optional list of Data records found under the data key.
 */
package com.telretra.domain.model.systemAdmin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemAdminResponse(
    @Json(name = "data")val data: List<Data>? = null
)

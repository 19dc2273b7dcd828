/*
 * Wraps a nullable list of RoutersData read from the JSON key data.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutersApiResponse(
   @Json(name = "data") val data: List<RoutersData>?
)

/*
 * Network configuration reply carrying a nullable list of Data entries under "data".
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkConfigurationResponse(
    @Json(name = "data") val data: List<Data>?
)

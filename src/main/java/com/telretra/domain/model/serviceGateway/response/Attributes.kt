/*
 * Holds an optional name and nested lists of service gateways parsed from JSON.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attributes(
    val name: String?,
    @Json(name="service_gateways")
    val service_gateways: List<List<ServiceGateway>>
)

package com.telretra.domain.model.serviceGateway.response

import f8.Json
import f8.JsonClass

/**
 * service_gateways is required and non-null; name may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class Attributes(
    val name: String?,
    @Json(name="service_gateways")
    val service_gateways: List<List<ServiceGateway>>
)

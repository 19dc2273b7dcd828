package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One router of a network's service_gateways list.
 */
@JsonClass(generateAdapter = true)
data class ServiceGateway(
    @Json(name = "device_id") val deviceId: Int
)

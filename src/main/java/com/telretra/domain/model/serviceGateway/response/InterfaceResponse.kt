package com.telretra.domain.model.serviceGateway.response

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterfaceResponse(
    @Json(name = "data") val data: List<InterfaceData>?,
    val meta: InterfaceMeta?
)

/*
 * Top-level reply: a nullable list of InterfaceData under "data" and an optional InterfaceMeta.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterfaceResponse(
    @Json(name = "data") val data: List<InterfaceData>?,
    val meta: InterfaceMeta?
)

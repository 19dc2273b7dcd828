/*
 * Top-level memory usage reply: a nullable list of MemoryData plus a nullable MemoryMeta.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemoryUsageResponse(
    @Json(name = "data") val data: List<MemoryData>?,
    val meta: MemoryMeta?
)

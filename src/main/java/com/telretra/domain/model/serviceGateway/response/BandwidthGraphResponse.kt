/*
 * Top-level bandwidth graph reply: a nullable list of BandWidthData records plus optional meta.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BandwidthGraphResponse(
    @Json(name = "data")
    val data: List<BandWidthData>?,
    val meta: BandWidthMeta?
)

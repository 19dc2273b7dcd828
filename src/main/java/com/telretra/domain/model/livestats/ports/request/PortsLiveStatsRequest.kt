package com.telretra.domain.model.livestats.ports.request

import com.squareup.moshi.JsonClass

/**
 * Request for getting Ports Live Stats data.
 */
@JsonClass(generateAdapter = true)
data class PortsLiveStatsRequest(
    val routerId: String,
    val accountId: String,
    val headers: Map<String, String>
)

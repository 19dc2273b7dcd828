/*
 * Moshi model of a live port-stats response: client time, error code and state, and per-port
 * statuses.
 */
package com.telretra.domain.model.livestats.ports.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PortsLiveStatsResponse (
     val client_time: Double? = 0.0, // 0.0
     var error_code: Int ?= null,
     var error_state: String? = null, // null
     val port_status: List<PortStatu>? = ArrayList() // []
)

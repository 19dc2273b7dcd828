/*
 * Holds a bandwidth record: capacity, name, rx and tx throughput, time_diff and timestamp, all
 * nullable.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BandWidthAttributes(
    val capacity: Long?,
    val name: String?,
    val rx_throughput: Long?,
    val time_diff: Long?,
    val timestamp: String?,
    val tx_throughput: Long?
)

package com.telretra.domain.model.serviceGateway.response.cpuUsage

import com.squareup.moshi.JsonClass

/**
 * Attributes model for CPU usage data from the API response.
 * This model represents the core CPU metrics data including the timestamp, CPU identifier and busy value.
 *
 * @param timestamp The timestamp of the CPU usage measurement
 * @param cpu The CPU identifier
 * @param busy The CPU busy value
 */
@JsonClass(generateAdapter = true)
data class Attributes(

    val timestamp: String?,

    val cpu: String?,

    val busy: Int?
)

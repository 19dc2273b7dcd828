package com.telretra.domain.model.serviceGateway.response.cpuUsage

import com.squareup.moshi.JsonClass

/**
 * Response model for CPU usage API.
 * This model represents the complete API response containing CPU usage data with pagination metadata.
 *
 * @param data List of CPU usage data entries
 * @param meta Metadata about pagination for the response
 */
@JsonClass(generateAdapter = true)
data class CpuUsageResponse(

    val data: List<Data>?,

    val meta: Meta?
)

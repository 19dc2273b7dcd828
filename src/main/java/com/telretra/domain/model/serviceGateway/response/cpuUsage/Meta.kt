package com.telretra.domain.model.serviceGateway.response.cpuUsage

import com.squareup.moshi.JsonClass

/**
 * Meta model for CPU usage API response.
 * This model represents metadata about the API response, including pagination information.
 *
 * @param pagination Pagination metadata for the CPU usage response
 */
@JsonClass(generateAdapter = true)
data class Meta(

    val pagination: Pagination?
)

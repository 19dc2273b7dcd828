package com.telretra.domain.model.serviceGateway.response.cpuUsage

import com.squareup.moshi.JsonClass

/**
 * Data model for CPU usage data from the API response.
 * This model represents a single data entry in the CPU usage response.
 *
 * @param type The type of the data object
 * @param id The identifier of the data object
 * @param attributes The CPU usage attributes
 */
@JsonClass(generateAdapter = true)
data class Data(

    val type: String?,

    val id: String?,

    val attributes: Attributes?
)

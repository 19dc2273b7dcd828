/*
 * Holds a timestamp string and available and total counts, each nullable.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemoryAttributes(
    val timestamp: String?,
    val available: Long?,
    val total: Long?
)

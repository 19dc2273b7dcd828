/*
 * Groups a nullable MemoryAttributes with nullable id and type strings.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemoryData(
    val attributes: MemoryAttributes?,
    val id: String?,
    val type: String?
)

/*
 * Wraps a single nullable Pagination value for a memory response.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemoryMeta(
    val pagination: Pagination?
)

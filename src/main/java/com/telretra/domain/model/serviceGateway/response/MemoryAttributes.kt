package com.telretra.domain.model.serviceGateway.response

import f8.i_2

/**
 * Every property is nullable, so a missing JSON key yields null.
 */
@i_2(generateAdapter = true)
data class MemoryAttributes(
    val timestamp: String?,
    val available: Long?,
    val total: Long?
)

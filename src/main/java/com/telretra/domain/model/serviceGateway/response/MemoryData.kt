package com.telretra.domain.model.serviceGateway.response

import f8.i_2

/**
 * All three properties are nullable, so absent keys decode to null.
 */
@i_2(generateAdapter = true)
data class MemoryData(
    val attributes: MemoryAttributes?,
    val id: String?,
    val type: String?
)

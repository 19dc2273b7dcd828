package com.telretra.domain.model.serviceGateway.response

import f8.g_2
import f8.i_2

/**
 * Both fields are nullable; the list stays null, not empty, when "data" is absent.
 */
@i_2(generateAdapter = true)
data class MemoryUsageResponse(
    @g_2(name = "data") val data: List<MemoryData>?,
    val meta: MemoryMeta?
)

package com.telretra.domain.model.serviceGateway.response.cpuUsage

import f8.i_2

/**
 * Both cursors are nullable; a missing key leaves its field null.
 */
@i_2(generateAdapter = true)
data class Pagination(
    val before: String?,
    val after: String?
)

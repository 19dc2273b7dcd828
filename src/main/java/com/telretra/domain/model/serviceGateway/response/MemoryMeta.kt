package com.telretra.domain.model.serviceGateway.response

import f8.i_2

/**
 * pagination is nullable, so an object without that key still decodes.
 */
@i_2(generateAdapter = true)
data class MemoryMeta(
    val pagination: Pagination?
)

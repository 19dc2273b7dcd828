package com.telretra.domain.model.serviceGateway.response

import f8.g_2
import f8.i_2

/**
 * data is nullable, so a body without "data" yields null, not an empty list.
 */
@i_2(generateAdapter = true)
data class NetworkConfigurationResponse(
    @g_2(name = "data") val data: List<Data>?
)

package com.telretra.domain.model.subaccount.response

import f8.g_2
import f8.i_2

/**
 * The data property is backticked and mapped explicitly to the "data" key.
 */
@i_2(generateAdapter = true)
data class CreateSubAccountResponse(
    val success: Boolean?,
    @g_2(name = "data") val `data`: Data?
)

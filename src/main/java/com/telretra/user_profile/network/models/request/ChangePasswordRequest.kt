package com.telretra.user_profile.network.models.request

import f8.g_2
import f8.i_2

/**
 * The data field is required and is written under the key data.
 */
@i_2(generateAdapter = true)
data class ChangePasswordRequest(
    @g_2(name = "data")
    val data: Data,
)

package com.telretra.user_profile.network.models.request

import f8.i_2

/**
 * Both fields are required; the adapter rejects a missing or null value for either.
 */
@i_2(generateAdapter = true)
data class Attributes(
    val currentPassword: String,
    val newPassword: String
)

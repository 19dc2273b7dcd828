/*
 * Carries the current and new password, both required, for a password change.
 */
package com.telretra.user_profile.network.models.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attributes(
    val currentPassword: String,
    val newPassword: String
)

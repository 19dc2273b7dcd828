/*
 * Data holder for profile fields; ephemeral, isActive, isFederated, isLocked and mfaEnabled have
 * no defaults and must always be passed, while applications defaults to a new empty list.
 */
package com.telretra.user_profile.network.models.request.edit_profile

import com.squareup.moshi.JsonClass

/**
 * With generateAdapter, Moshi uses the generated ProfileAttributesJsonAdapter instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class ProfileAttributes(
    val applications: MutableList<String?>? = mutableListOf(),
    val email: String? = null,
    val ephemeral: Boolean,
    val firstName: String? = null,
    val isActive: Boolean?,
    val isFederated: Boolean?,
    val isLocked: Boolean?,
    val lastLogin: String? = null,
    val lastName: String? = null,
    val login: String? = null,
    val mfaEnabled: Boolean?,
    val pendingEmail: String? = null,
    val role: String? = null,
    val tenantId: String? = null,
    val url: String? = null
)

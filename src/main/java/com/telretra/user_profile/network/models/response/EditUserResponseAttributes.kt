/*
 * Holds the attributes of an edited user as mapped by Moshi from the response. Every field is
 * nullable, and applications defaults to an empty list. The four Boolean flags have no default, so
 * the constructor requires them.
 */
package com.telretra.user_profile.network.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditUserResponseAttributes(
    val login: String? = null,
    val email: String? = null,
    val pendingEmail: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val tenantId: String? = null,
    val role: String? = null,
    val lastLogin: String? = null,
    val applications: List<String>? = ArrayList(),
    val isActive: Boolean?,
    val isLocked: Boolean?,
    val isFederated: Boolean?,
    val mfaEnabled: Boolean?
)

/*
 * Carries the user fields of an add-user request. Every property is nullable, and only
 * applications has a default, an empty list, which is used when that JSON key is absent.
 */
package com.telretra.domain.model.addUser.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddUserRequestAttributes(
    val url: String?,
    val login: String?,
    val email: String?,
    val pendingEmail: String?,
    val firstName: String?,
    val lastName: String?,
    val tenantId: String?,
    val role: String?,
    val lastLogin: String?,
    val isActive: Boolean?,
    val isLocked: Boolean?,
    val isFederated: Boolean?,
    val mfaEnabled: Boolean?,
    val applications: List<String>? = listOf(),
)

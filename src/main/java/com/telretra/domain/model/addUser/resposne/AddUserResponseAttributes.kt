/*
 * Profile fields of the added user, all nullable: the strings default to null, applications
 * defaults to an empty list, and the four Boolean flags have no default and must be passed.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddUserResponseAttributes(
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

/*
 * Describes a user with optional contact, name and status fields and an optional nested Profile.
 */
package com.telretra.domain.model.ncmUsers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val email: String?,
    val firstName: String?,
    val id: String?,
    val isActive: Boolean?,
    val lastName: String?,
    val resourceUri: String?,
    val username: String?,
    val profile: Profile?
)

package com.telretra.domain.model.ncmUsers.response

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so any key may be missing.
 */
@JsonClass(generateAdapter = true)
data class User(
    val email: String?,
    val first_name: String?,
    val id: String?,
    val is_active: Boolean?,
    val last_name: String?,
    val resource_uri: String?,
    val username: String?,
    val profile: Profile?
)

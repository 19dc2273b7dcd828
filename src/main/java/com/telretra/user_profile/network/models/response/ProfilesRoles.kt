/*
 * Wraps an optional list of role entries in its data field.
 */
package com.telretra.user_profile.network.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfilesRoles(
    val data: List<ProfileRoleData>?
)

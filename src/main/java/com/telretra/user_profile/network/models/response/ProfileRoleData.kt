/*
 * Identifies a role by type and id; both default to null.
 */
package com.telretra.user_profile.network.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileRoleData(
    val type: String? = null,
    val id: String? = null
)

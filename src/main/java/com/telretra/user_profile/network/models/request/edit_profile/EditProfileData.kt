/*
 * Profile-edit payload whose id, attributes and type may each be null or absent.
 */
package com.telretra.user_profile.network.models.request.edit_profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditProfileData(
        val id: String?,
        val attributes: ProfileAttributes?,
        val type: String?
)

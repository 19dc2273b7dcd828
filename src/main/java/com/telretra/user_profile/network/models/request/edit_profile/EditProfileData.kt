package com.telretra.user_profile.network.models.request.edit_profile

import f8.i_2

/**
 * Every field is nullable, so a request may leave any of them null or absent.
 */
@i_2(generateAdapter = true)
data class EditProfileData(
        val id: String?,
        val attributes: ProfileAttributes?,
        val type: String?
)

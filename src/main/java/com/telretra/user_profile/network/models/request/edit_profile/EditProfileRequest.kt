package com.telretra.user_profile.network.models.request.edit_profile

import f8.g_2
import f8.i_2

/**
 * data may be null or absent; reading then yields a null data.
 */
@i_2(generateAdapter = true)
data class EditProfileRequest(
    @g_2(name = "data")
    val data: EditProfileData?
)

/*
 * Wraps an optional EditProfileData under the data key of a profile-edit body.
 */
package com.telretra.user_profile.network.models.request.edit_profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditProfileRequest(
    @Json(name = "data")
    val data: EditProfileData?
)

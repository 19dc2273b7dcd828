/*
 * Wraps an edit-profile response whose single data object may be null or absent.
 */
package com.telretra.user_profile.network.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditProfileResponse(
    val data: EditProfileResponseData? = null
)

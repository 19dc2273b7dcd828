/*
 * Pairs a required ProfileMeta with an optional list of ProfileAuthData entries that defaults to
 * null.
 */
package com.telretra.user_profile.network.models.response

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class ProfileAuthorizations(
    val meta: ProfileMeta,
    val authData: List<ProfileAuthData>? = null
)

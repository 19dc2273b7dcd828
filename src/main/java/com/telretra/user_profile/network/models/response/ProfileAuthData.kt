/*
 * Holds an optional type and id pair, each null when its JSON key is absent.
 */
package com.telretra.user_profile.network.models.response

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class ProfileAuthData(
    val type: String? = null,
    val id: String? = null
)

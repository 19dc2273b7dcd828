/*
 * Holds a nullable count with no default, so every construction must pass it.
 */
package com.telretra.user_profile.network.models.response

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class ProfileMeta(
    val count: Int?
)

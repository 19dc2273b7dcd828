/*
 * Holds one optional self string, null by default, read and written by ProfileLinksJsonAdapter.
 */
package com.telretra.user_profile.network.models.response

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class ProfileLinks(
    val self: String? = null
)

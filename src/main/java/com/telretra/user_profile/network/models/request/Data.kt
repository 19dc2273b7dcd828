package com.telretra.user_profile.network.models.request

import com.squareup.moshi.JsonClass

/**
 * The data object of a change-password request: its attributes and JSON:API type.
 */
@JsonClass(generateAdapter = true)
data class Data(
    val attributes: Attributes,
    val type: String
)

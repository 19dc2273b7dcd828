package com.telretra.domain.model.geoview.modems.response

import moshi.JsonClass

/**
 * All fields are nullable; an absent attributes object yields null, not an error.
 */
@JsonClass(generateAdapter = true)
data class Data(
    val attributes: Attributes?,
    val id: String?,
    val type: String?
)

/*
 * Pairs an optional Attributes record with optional id and type strings.
 */
package com.telretra.domain.model.geoview.modems.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val attributes: Attributes?,
    val id: String?,
    val type: String?
)

/*
 * Holds four optional link strings: first, last, next and prev.
 */
package com.telretra.domain.model.geoview.modems.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Links(
    val first: String?,
    val last: String?,
    val next: String?,
    val prev: String?
)

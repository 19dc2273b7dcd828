/*
 * Pagination links of the response: first, last, next and prev, each nullable.
 */
package com.telretra.domain.model.geoview.celltower.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Links(
    val first: String?,
    val last: String?,
    val next: String?,
    val prev: String?
)

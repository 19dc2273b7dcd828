/*
 * Paging counters count, limit and offset, each null when absent.
 */
package com.telretra.domain.model.geoview.modems.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
    val count: Int?,
    val limit: Int?,
    val offset: Int?
)

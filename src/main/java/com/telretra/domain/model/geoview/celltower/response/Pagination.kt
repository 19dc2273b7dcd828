/*
 * Paging numbers count, limit and offset, each nullable.
 */
package com.telretra.domain.model.geoview.celltower.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Pagination(
    val count: Int?,
    val limit: Int?,
    val offset: Int?
)

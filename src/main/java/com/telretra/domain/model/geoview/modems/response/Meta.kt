/*
 * Wraps an optional Pagination block; Moshi generates its JSON adapter.
 */
package com.telretra.domain.model.geoview.modems.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta(
    val pagination: Pagination?
)

/*
 * Response metadata holding only a nullable pagination block.
 */
package com.telretra.domain.model.geoview.celltower.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Meta(
    val pagination: Pagination?
)

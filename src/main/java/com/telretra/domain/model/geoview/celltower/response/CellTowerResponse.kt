/*
 * Top-level cell tower response: a nullable list with nullable elements, plus links and meta.
 */
package com.telretra.domain.model.geoview.celltower.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CellTowerResponse(
    val data: List<Data?>?,
    val links: Links?,
    val meta: Meta?
)

/*
 * Top-level modem response: nullable data list, links and meta sections.
 */
package com.telretra.domain.model.geoview.modems.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModemResponse(
    val data: List<Data>?,
    val links: Links?,
    val meta: Meta?
)

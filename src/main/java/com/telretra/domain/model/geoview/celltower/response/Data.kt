/*
 * One entry of the data list, with every property nullable.
 */
package com.telretra.domain.model.geoview.celltower.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Data(
    val attributes: Attributes?,
    val id: String?,
    val type: String?
)

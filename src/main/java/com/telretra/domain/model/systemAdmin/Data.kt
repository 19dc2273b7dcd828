/*
 * Holds a record's type, id and nested attributes, all optional with null defaults.
 */
package com.telretra.domain.model.systemAdmin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val type: String? = null,
    val id: String? = null,
    val attributes: Attributes? = null
)

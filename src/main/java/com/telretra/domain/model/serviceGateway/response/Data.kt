/*
 * Holds one parsed record: nullable attributes, id and type.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val attributes: Attributes?,
    val id: String?,
    val type: String?
)

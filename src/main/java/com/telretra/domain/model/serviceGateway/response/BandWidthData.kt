/*
 * Wraps one bandwidth record's attributes with its id and type.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BandWidthData(
    val attributes: BandWidthAttributes?,
    val id: String?,
    val type: String?
)

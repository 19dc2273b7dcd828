/*
 * Holds the before and after paging values, either possibly null.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BandWidthPagination(
    val before: String?,
    val after: String?
)

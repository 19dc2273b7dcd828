/*
 * Holds two nullable strings, before and after, with no constructor defaults.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
    val before: String?,
    val after: String?
)

/*
 * Holds optional before and after cursors from a paged response.
 */
package com.telretra.domain.model.serviceGateway.response.cpuUsage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
    val before: String?,
    val after: String?
)

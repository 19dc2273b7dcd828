/*
 * Holds nullable before and after strings read from a pagination object.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterfacePagination(
    val before: String?,
    val after: String?
)

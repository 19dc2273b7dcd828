/*
 * Wraps an optional InterfacePagination under the key pagination.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterfaceMeta(
    val pagination: InterfacePagination?
)

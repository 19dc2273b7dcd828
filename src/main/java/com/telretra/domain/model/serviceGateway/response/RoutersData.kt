/*
 * Holds nullable id and name strings, with no constructor defaults.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutersData(
    val id: String?,
    val name: String?
)

/*
 * Holds outgoing byte, error and packet counts, each defaulting to zero.
 */
package com.telretra.domain.model.livestats.ports.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Outgoing(
    val bytes: Long? = 0,
    val errors: Int? = 0,
    val packets: Long? = 0
)

/*
 * Holds four nullable string fields parsed from JSON: timestamp, name, vrf and operstate.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterfaceAttributes(
    val timestamp: String?,
    val name: String?,
    val vrf: String?,
    val operstate: String?
)

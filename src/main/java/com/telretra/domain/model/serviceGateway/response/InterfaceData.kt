/*
 * Holds one record: a nullable type and id plus its InterfaceAttributes.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterfaceData(
    val type: String?,
    val id: String?,
    val attributes: InterfaceAttributes?
)

/*
 * Holds a site name and a tenant identifier, both required non-null strings.
 */
package com.telretra.domain.model.serviceGateway.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteStatusRequest(
    val name:String,
    val tenantId:String
)

/*
 * Carries a parent and a tenant identifier, both nullable strings.
 */
package com.telretra.domain.model.serviceGateway.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkConfigurationRequest(
    val parentId:String?,
    val tenantId:String?
)

/*
 * Holds one tenant record's id, type, attributes and meta, each possibly null.
 */
package com.telretra.domain.model.getTenant.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTenantResponseData(
    val id: String?,
    val type: String?,
    val attributes: TenantAttributes?,
    val meta: Meta?
)

/*
 * Wraps an optional tenant data object as the top-level response.
 */
package com.telretra.domain.model.getTenant.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTenantResponse(
    val data: GetTenantResponseData? = null
)

/*
 * Top-level response holding a nullable list of sub-account entries.
 */
package com.telretra.domain.model.getSubAccounts.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllSubAccountResponse(
    val data: List<SubAccountData>?
)

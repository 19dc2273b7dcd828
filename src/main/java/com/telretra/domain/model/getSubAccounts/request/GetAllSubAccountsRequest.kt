/*
 * Holds three nullable string ids; Moshi codegen maps each to a same-named JSON key.
 */
package com.telretra.domain.model.getSubAccounts.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllSubAccountsRequest(
    val externalId: String?,
    val collaborartorTetantId: String?,
    val parentAccountid: String?
)

/*
 * One sub-account entry: nullable id and type strings plus its attributes.
 */
package com.telretra.domain.model.getSubAccounts.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubAccountData(
    val id: String?,
    val type: String?,
    val attributes: SubAccountAttributes?
)

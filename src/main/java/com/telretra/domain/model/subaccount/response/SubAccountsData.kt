/*
 * Holds one sub-account entry; all seven fields are nullable, and resource_uri and subaccounts are
 * plain strings.
 */
package com.telretra.domain.model.subaccount.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubAccountsData(
    val account: String?,
    val customer: String?,
    val disabled: Boolean?,
    val id: String?,
    val name: String?,
    val resource_uri: String?,
    val subaccounts: String?
)

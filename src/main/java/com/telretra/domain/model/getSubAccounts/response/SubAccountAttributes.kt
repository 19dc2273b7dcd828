/*
 * Holds the attributes of one sub-account as nullable strings; state is mutable and the two custom
 * role fields default to null.
 */
package com.telretra.domain.model.getSubAccounts.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubAccountAttributes(
    val userExternalId: String?,
    val tenantId: String?,
    val accountsServiceRole: String?,
    val parentAccountId: String?,
    val parentAccountName: String?,
    val ncmRoleName: String?,
    var state: String?,
    val customRoleName: String? = null,
    val customRoleId: String? = null
)

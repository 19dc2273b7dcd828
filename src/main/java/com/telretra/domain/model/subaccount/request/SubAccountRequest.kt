/*
 * Carries optional sub-account fields whose snake_case property names match the JSON keys;
 * parentAccount and expand can be changed after construction.
 */
package com.telretra.domain.model.subaccount.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubAccountRequest(
    val id: Int?,
    val account: String?,
    val disabled: Boolean?,
    val name: String?,
    val registration_url: String?,
    val settings_bindings: String?,
    val subAccountId: String?,
    var parentAccount: String?,
    var expand: String?
)

package com.telretra.domain.model.subaccount.request

import f8.i_2

/**
 * Every field is nullable and has no default, so callers must pass each one explicitly.
 */
@i_2(generateAdapter = true)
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

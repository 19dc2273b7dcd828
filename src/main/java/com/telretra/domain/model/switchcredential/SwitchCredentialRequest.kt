/*
 * Wraps an optional SwitchCredentialData under one data field, converted by a generated Moshi
 * adapter.
 */
package com.telretra.domain.model.switchcredential

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SwitchCredentialRequest(
    val data: SwitchCredentialData?
)

/*
 * Pairs a nullable type string with a nullable CredentialAttribute, converted by a generated Moshi
 * adapter.
 */
package com.telretra.domain.model.switchcredential

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SwitchCredentialData(
    val type: String?,
    val attributes: CredentialAttribute?
)

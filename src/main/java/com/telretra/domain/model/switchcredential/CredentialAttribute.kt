/*
 * Two nullable strings, converted to and from JSON by a generated Moshi adapter.
 */
package com.telretra.domain.model.switchcredential

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CredentialAttribute(
    val exchangeType: String?,
    val collaborationId: String?
)

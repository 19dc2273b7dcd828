/*
 * Four nullable strings that a generated Moshi adapter reads from and writes to one flat JSON
 * object.
 */
package com.telretra.domain.model.switchcredential

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SwitchCredentialResponseAttributes(
    val exchangeType: String?,
    val state: String?,
    val collaborationId: String?,
    val token : String?
)

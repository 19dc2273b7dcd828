/*
 * A response item whose attributes must be present, while id and type may be null.
 */
package com.telretra.domain.model.switchcredential

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SwitchCredentialResponseData(
    val id: String?,
    val type: String?,
    val attributes: SwitchCredentialResponseAttributes
)

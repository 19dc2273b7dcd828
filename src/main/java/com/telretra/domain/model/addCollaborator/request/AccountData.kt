/*
 * Pairs optional type and id strings, both defaulting to null.
 */
package com.telretra.domain.model.addCollaborator.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountData(
    val type: String? = null,
    val id: String? = null,
)

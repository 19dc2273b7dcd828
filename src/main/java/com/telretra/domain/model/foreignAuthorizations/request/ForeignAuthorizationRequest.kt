/*
 * Request body with four JSON fields; the transient parentAccount is skipped by its adapter, so
 * parsed copies get null.
 */
package com.telretra.domain.model.foreignAuthorizations.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForeignAuthorizationRequest(
    val account: String,
    val role: String,
    val cascade: Boolean,
    val username: String,
    @Transient val parentAccount: String? = null
)

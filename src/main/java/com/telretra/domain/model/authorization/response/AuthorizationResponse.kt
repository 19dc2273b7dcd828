/*
 * Wraps a success flag and a list of AuthorizationData entries.
 */
package com.telretra.domain.model.authorization.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorizationResponse(
    val success: Boolean?,
    val data: List<AuthorizationData>?
)

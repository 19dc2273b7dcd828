/*
 * Request body with an id and an account; the two transient fields stay out of JSON.
 */
package com.telretra.domain.model.moveUser.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoveUserRequest(
    val id: Int?,
    val account: String? = null,
    @Transient val parentAccount: String? = null,
    @Transient val isCollaborator: Boolean = false
)

/*
 * Links a response record to its role, user and account; Role and Account reuse the
 * request-package types.
 */
package com.telretra.domain.model.addCollaborator.response

import com.telretra.domain.model.addCollaborator.request.Account
import com.telretra.domain.model.addCollaborator.request.Role
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Relationship(
    val role: Role?,
    val user: User?,
    val account: Account?
)

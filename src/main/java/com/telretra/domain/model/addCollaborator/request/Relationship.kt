/*
 * Pairs an optional role and account for the collaborator's "relationships" JSON object.
 */
package com.telretra.domain.model.addCollaborator.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Relationship(
    val role: Role?,
    val account: Account?
)

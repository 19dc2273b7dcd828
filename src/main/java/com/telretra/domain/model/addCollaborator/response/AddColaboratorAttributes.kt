/*
 * Carries a collaborator's nullable email and active flag for a response record.
 */
package com.telretra.domain.model.addCollaborator.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddColaboratorAttributes(
    val userEmail: String?,
    val isActive: Boolean?
)

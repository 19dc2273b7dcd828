/*
 * Collaborator data with an optional id, type, attributes and relationships, where id and type
 * default to null.
 */
package com.telretra.domain.model.addCollaborator.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddColaboratorData(
    val id: String? = null,
    val attributes: AddColaboratorAttributes?,
    val relationships: Relationship?,
    val type: String? = null
)

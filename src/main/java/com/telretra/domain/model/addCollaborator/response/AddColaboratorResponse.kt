/*
 * Top-level add-collaborator response body, holding a single nullable data object.
 */
package com.telretra.domain.model.addCollaborator.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddColaboratorResponse( val data: AddColaboratorResponseData?)

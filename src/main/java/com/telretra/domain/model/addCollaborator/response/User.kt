/*
 * Wraps the related user's data object inside a Relationship.
 */
package com.telretra.domain.model.addCollaborator.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(val data: UserData?)

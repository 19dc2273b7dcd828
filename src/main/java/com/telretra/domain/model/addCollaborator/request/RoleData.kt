/*
 * Role reference with a type and an id, each defaulting to null when absent.
 */
package com.telretra.domain.model.addCollaborator.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleData(
    val type: String? = null,
    val id: String? = null,
)

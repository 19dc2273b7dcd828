/*
 * Carries an optional user email and a mutable optional active flag.
 */
package com.telretra.domain.model.addCollaborator.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddColaboratorAttributes(
    val userEmail: String?,
    var isActive: Boolean?
)

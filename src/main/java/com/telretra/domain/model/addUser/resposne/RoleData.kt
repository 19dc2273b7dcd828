/*
 * Holds one role's type and id, both optional and defaulting to null.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleData(
    val type: String? = null,
    val id: String?= null
)

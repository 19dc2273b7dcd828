/*
 * Holds a nullable list of RoleData entries under the key data.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Roles(
    val data: List<RoleData>?
)

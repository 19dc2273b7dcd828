/*
 * Reply to adding a role: a success flag and optional role data.
 */
package com.telretra.domain.model.role.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddRoleResponse(
    val success:Boolean?,
    @Json(name = "data") val data: RoleData?
)

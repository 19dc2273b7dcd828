package com.telretra.domain.model.role.response

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddRoleResponse(
    val success:Boolean?,
    @Json(name = "data") val data: RoleData?
)

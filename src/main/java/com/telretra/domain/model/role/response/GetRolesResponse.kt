/*
 * Reply listing roles: an optional list of Roles and a success flag.
 */
package com.telretra.domain.model.role.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRolesResponse(
    @Json(name = "data") val data:List<Roles>?,
    val success:Boolean?
)

/*
 * Links a role to an account, with its own id and resource_uri.
 */
package com.telretra.domain.model.role.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleData(
    val role: Role?,
    val account:String?,
    val id:String?,
    val resource_uri:String?
)

/*
 * Request body with an optional role, account and numeric id.
 */
package com.telretra.domain.model.role.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddRoleRequest(
    val role:String?,
    val account:String?,
    val id:Int?
)

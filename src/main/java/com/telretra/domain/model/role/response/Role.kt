/*
 * Role record whose snake_case property names match the JSON keys directly; every property is
 * nullable.
 */
package com.telretra.domain.model.role.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Role(
    val resource_uri:String?,
    val id:String?,
    val name:String?,
    val created_at:String?,
    val updated_at:String?,
    val permissions:String?
)

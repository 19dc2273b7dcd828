/*
 * Describes a role by its id, name and resource_uri, all optional.
 */
package com.telretra.domain.model.ncmUsers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Role(
    val id: String?,
    val name: String?,
    val resource_uri: String?
)

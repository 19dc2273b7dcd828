/*
 * Holds a role's resource_uri, id and name, each possibly null.
 */
package com.telretra.domain.model.role.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Roles(

	val resource_uri: String?,

	val id: String?,

	val name: String?
)

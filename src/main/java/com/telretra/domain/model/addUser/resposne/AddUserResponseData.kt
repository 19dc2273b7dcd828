/*
 * Resource object of the response: type, id, attributes, relationships and links, each nullable
 * with a null default.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddUserResponseData(
    val type: String? = null,
    val id: String? = null,
    val attributes: AddUserResponseAttributes? = null,
    val relationships: Relationship? = null,
    val links: Links? = null
)

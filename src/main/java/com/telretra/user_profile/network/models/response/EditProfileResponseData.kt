/*
 * Holds the data object of an edit-profile response: a type and an id plus nested attributes,
 * relationships and links, all nullable and defaulting to null.
 */
package com.telretra.user_profile.network.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditProfileResponseData(
    val type: String? = null,
    val id: String? = null,
    val attributes: EditUserResponseAttributes? = null,
    val relationships: ProfileRelationship? = null,
    val links: ProfileLinks? = null
)

/*
 * Holds a profile's optional roles and authorizations, either of which may be null.
 */
package com.telretra.user_profile.network.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileRelationship(
    val roles: ProfilesRoles?,
    val authorizations: ProfileAuthorizations?
)

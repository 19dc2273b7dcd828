/*
 * Groups nullable roles and authorizations, neither with a default, each read through its own
 * getter.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Relationship(
    private val roles: Roles?,
    private val authorizations: Authorizations?
) {
    fun getAuthorizations(): Authorizations? {
        return authorizations
    }

    fun getRoles(): Roles? {
        return roles
    }
}

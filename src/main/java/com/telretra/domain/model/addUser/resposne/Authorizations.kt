package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonClass

/**
 * meta has no default, so it must appear in the JSON. authData falls back to null.
 */
@JsonClass(generateAdapter = true)
data class Authorizations(
    private val meta: Meta,
    private val authData: List<AuthData>? = null
) {
    fun getAuthData(): List<AuthData>? {
        return authData
    }

    fun getMeta(): Meta {
        return meta
    }
}

/*
 * Holds an optional type and id, both defaulting to null, read through explicit getters rather
 * than public properties.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthData(
    private val type: String? = null,
    private val id: String? = null
) {
    fun getId(): String? {
        return id
    }

    fun getType(): String? {
        return type
    }
}

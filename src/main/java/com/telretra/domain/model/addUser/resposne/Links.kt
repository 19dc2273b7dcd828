/*
 * Holds one optional self string, defaulting to null, read through a getter.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Links(
    private val self: String? = null
) {
    fun getSelf(): String? {
        return self
    }
}

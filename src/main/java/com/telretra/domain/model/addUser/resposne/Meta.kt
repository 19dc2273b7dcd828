/*
 * Holds a nullable count with no default, read through a getter.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta(
    private val count: Int?
) {
    fun getCount(): Int? {
        return count
    }
}

/*
 * Holds the attributes, type and id of an add-user request body, each nullable.
 */
package com.telretra.domain.model.addUser.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddUserData(
    val attributes: AddUserRequestAttributes?,
    val type: String?,
    val id: String?,
)

package com.telretra.domain.model.addUser.resposne

import f8.i_2

/**
 * All fields default to null, so any missing key reads as null.
 */
@i_2(generateAdapter = true)
data class AddUserResponseData(
    val type: String? = null,
    val id: String? = null,
    val attributes: AddUserResponseAttributes? = null,
    val relationships: Relationship? = null,
    val links: Links? = null
)

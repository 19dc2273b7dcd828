/*
 * Response payload pairing a nested Account with an id string.
 */
package com.telretra.domain.model.moveUser.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val account: Account?,
    val id: String?,
)

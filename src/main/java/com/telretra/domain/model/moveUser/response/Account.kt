/*
 * Account entry of the move-user response: three nullable strings.
 */
package com.telretra.domain.model.moveUser.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Account(
    val account: String?,
    val id: String?,
    val name: String?,
)

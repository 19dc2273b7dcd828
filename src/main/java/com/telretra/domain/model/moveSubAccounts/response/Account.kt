/*
 * Pairs a nullable account string with a nullable id string.
 */
package com.telretra.domain.model.moveSubAccounts.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Account(
    val account: String?,
    val id: String?
)

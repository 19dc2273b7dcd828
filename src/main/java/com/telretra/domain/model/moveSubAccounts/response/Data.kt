/*
 * Combines a nested Account with id and name strings, all nullable.
 */
package com.telretra.domain.model.moveSubAccounts.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val account: Account?,
    val id: String?,
    val name: String?
)

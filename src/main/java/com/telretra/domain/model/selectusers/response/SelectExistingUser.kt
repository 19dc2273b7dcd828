/*
 * Pairs account and id strings with an optional nested User record.
 */
package com.telretra.domain.model.selectusers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectExistingUser(

	val account: String?,

	val id: String?,

	val user: User?
)

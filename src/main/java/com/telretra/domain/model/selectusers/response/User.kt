/*
 * Holds a user's email, names, username and optional Profile; every field may be null.
 */
package com.telretra.domain.model.selectusers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(

	val email: String?,

	val first_name: String?,

	val last_name: String?,

	val username: String?,

	val profile: Profile?
)

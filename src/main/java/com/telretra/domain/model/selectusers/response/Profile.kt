/*
 * Holds a profile's id and account, both nullable strings, for Moshi.
 */
package com.telretra.domain.model.selectusers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Profile(

	val id: String?,

	val account: String?
)

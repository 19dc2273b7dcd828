/*
 * Holds the decoded list of SelectExistingUser entries plus a nullable success flag.
 */
package com.telretra.domain.model.selectusers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectExistingUsersResponse(

	val data: List<SelectExistingUser?>?,

	val success: Boolean?
)

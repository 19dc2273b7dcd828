/*
 * Top-level reply to an add-user request, wrapping one optional data object.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddUserResponse(val data: AddUserResponseData? = null)

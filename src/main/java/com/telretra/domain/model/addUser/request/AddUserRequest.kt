/*
 * Top-level add-user request body, where data defaults to null when omitted.
 */
package com.telretra.domain.model.addUser.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddUserRequest(
val data: AddUserData?=null
)

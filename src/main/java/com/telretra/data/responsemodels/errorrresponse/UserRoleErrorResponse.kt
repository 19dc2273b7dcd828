/*
 * Holds an error reply of five nullable fields; every constructor argument must be passed
 * explicitly.
 */
package com.telretra.data.responsemodels.errorrresponse

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRoleErrorResponse(
    val success: Boolean?,
    val status_code: Int?,
    val exception: String?,
    val message: String?,
    val path: String?
)

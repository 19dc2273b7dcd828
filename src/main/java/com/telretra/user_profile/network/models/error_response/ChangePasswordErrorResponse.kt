package com.telretra.user_profile.network.models.error_response

import com.squareup.moshi.JsonClass

/**
 * Error body of a refused password change.
 */
@JsonClass(generateAdapter = true)
data class ChangePasswordErrorResponse(
    val errors: List<Error>
)

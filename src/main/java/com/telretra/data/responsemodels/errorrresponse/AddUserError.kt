package com.telretra.data.responsemodels.errorrresponse

import com.squareup.moshi.JsonClass

/**
 * Error Model
 *
 */

@JsonClass(generateAdapter = true)
data class AddUserError(
    val status: Int?,
    val source: Source?,
    val title: String?,
    val detail: String?
)

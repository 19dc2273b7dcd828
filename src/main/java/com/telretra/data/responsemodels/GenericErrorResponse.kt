/*
 * Error body holding message lines and a time string, with an empty list and empty string used
 * when a field is missing.
 */
package com.telretra.data.responsemodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericErrorResponse(
    val description: List<String> = arrayListOf(),
    val dateTime: String = "",
)

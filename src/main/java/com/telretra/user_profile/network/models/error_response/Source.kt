/*
 * Holds the pointer of an error source, which may be any JSON value.
 */
package com.telretra.user_profile.network.models.error_response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Source(val pointer: Any?)

/*
 * Holds an optional email and role, both defaulting to null.
 */
package com.telretra.domain.model.systemAdmin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attributes(
    val email: String? = null,
    val role: String? = null)

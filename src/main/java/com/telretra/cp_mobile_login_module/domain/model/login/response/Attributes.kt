/*
 * Holds the three optional string fields of a login response's attributes object, each defaulting
 * to null.
 */
package com.telretra.cp_mobile_login_module.domain.model.login.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attributes(
    val result: String? = null,
    val token: String? = null,
    val state: String? = null
)

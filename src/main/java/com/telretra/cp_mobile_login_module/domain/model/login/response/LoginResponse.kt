/*
 * The top-level login response, holding an optional data object that is null by default.
 */
package com.telretra.cp_mobile_login_module.domain.model.login.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    val data: Data? = null
)

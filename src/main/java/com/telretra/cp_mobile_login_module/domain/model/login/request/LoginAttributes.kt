/*
 * Optional sign-in fields for a JSON request body; every field defaults to null.
 */
package com.telretra.cp_mobile_login_module.domain.model.login.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginAttributes(
    val email: String? = null,
    val password: String? = null,
    val mfaToken: String? = null
)

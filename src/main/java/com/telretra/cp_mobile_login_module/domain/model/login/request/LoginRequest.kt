/*
 * Request envelope wrapping an optional LoginRequestModel under the JSON key data.
 */
package com.telretra.cp_mobile_login_module.domain.model.login.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequest(
    val data: LoginRequestModel? = null,
)

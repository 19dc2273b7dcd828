/*
 * Typed login payload; jwtToken is marked @Transient, so the JSON adapter neither reads nor writes
 * it.
 */
package com.telretra.cp_mobile_login_module.domain.model.login.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequestModel(
    val attributes: LoginAttributes? = null,
    val type: String? = null,
    val id: String? = null,
    @Transient val jwtToken: String? = null
)

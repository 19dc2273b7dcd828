/*
 * Holds one resource entry of a login response: nested attributes plus id and type strings, all
 * optional and null by default.
 */
package com.telretra.cp_mobile_login_module.domain.model.login.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val attributes: Attributes? = null,
    val id: String? = null,
    val type: String? = null
)

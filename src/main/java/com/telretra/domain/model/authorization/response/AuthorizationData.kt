/*
 * Carries one authorization record's fields, named exactly as the JSON keys.
 */
package com.telretra.domain.model.authorization.response

import com.squareup.moshi.JsonClass

/**
 * No property has a default, so a key absent from the JSON arrives as null instead of causing a
 * failure.
 */
@JsonClass(generateAdapter = true)
data class AuthorizationData(
    val resource_uri: String?,
    val id: String?,
    val name: String?,
    val expiration: String?,
    val disabled: Boolean?,
    val account: String?,
    val registration_url: String?,
    val is_idm_managed: Boolean?,
    val subaccounts: String?,
    val user_profiles: String?,
    val features: String?,
    val groups: String?,
    val routers: String?,
    val customer: String?,
    val wireless_ap_trusts: String?
)

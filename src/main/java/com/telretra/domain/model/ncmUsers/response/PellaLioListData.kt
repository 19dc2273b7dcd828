/*
 * Models one list entry; only editable is required, and authActors is left out of JSON and starts
 * as null.
 */
package com.telretra.domain.model.ncmUsers.response

import app.access.AuthActors
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PellaLioListData(
    val account: String?,
    val active: Boolean?,
    val id: String?,
    val resource_uri: String?,
    val role: Role?,
    val user: User?,

    val editable: Boolean,
    @Transient
    var authActors: AuthActors? = null
)

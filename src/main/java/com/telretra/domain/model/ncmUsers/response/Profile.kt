/*
 * Carries a profile's id and account, both optional, and is nested inside User.
 */
package com.telretra.domain.model.ncmUsers.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Profile(
    val id: String?,
    val account: String?
)

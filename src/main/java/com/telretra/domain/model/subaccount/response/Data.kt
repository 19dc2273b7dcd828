/*
 * Payload of an optional Account plus a string id, a name and a disabled flag.
 */
package com.telretra.domain.model.subaccount.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val account: Account?,
    val disabled: Boolean?,
    val id: String?,
    val name: String?
)

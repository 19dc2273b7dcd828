/*
 * Account summary with an optional numeric id, name and disabled flag.
 */
package com.telretra.domain.model.subaccount.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Account(
    val id: Int?,
    val name: String?,
    val disabled: Boolean?
)

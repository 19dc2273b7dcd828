/*
 * Wraps an optional AccountData object under the "data" key.
 */
package com.telretra.domain.model.addCollaborator.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Account(
    val data: AccountData?,
)

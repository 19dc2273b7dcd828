/*
 * Holds a nullable disabled flag, id and name for one record.
 */
package com.telretra.domain.model.subaccount.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseData(
    val disabled: Boolean?,
    val id: String?,
    val name: String?
)

/*
 * Pairs a nullable list of router numbers with a nullable parent account.
 */
package com.telretra.domain.model.serviceGateway.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutersApiRequest(
    val routers: ArrayList<Int>?,
    val parentAccount:String?
)

/*
 * Holds four nullable node counts, each defaulting to zero when the constructor omits it.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NodeStates(
    val connected: Int? = 0,
    val caution: Int? = 0,
    val failover: Int? = 0,
    val down: Int? = 0
)

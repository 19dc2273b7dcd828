/*
 * Groups the nullable name and networkType strings with an optional NodeStates.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteStatusAttributes(
    val name: String?,
    val networkType: String?,
    val nodeStates: NodeStates?
)

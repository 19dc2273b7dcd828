/*
 * Holds seven nullable request fields; only after is a var, so it alone can change after
 * construction.
 */
package com.telretra.domain.model.serviceGateway.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NCXComponentUsageRequest(
    val parentId: String?,
    val tenantId: String?,
    val routerId: Int?,
    val networkId: String?,
    val timeStampGte: String?,
    val timeStampLte: String?,
    var after: String?
)

package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response model for site status API.
 * Contains the list of site status data.
 *
 * @param data List of site status data from the API response
 */
@JsonClass(generateAdapter = true)
data class SiteStatusResponse(

    @Json(name = "data")
    val data: List<SiteStatusData>?
)

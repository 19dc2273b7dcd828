package com.telretra.domain.model.serviceGateway.response

import f8.Json
import f8.JsonClass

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

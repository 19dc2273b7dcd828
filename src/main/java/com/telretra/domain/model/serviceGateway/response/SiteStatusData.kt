package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

/**
 * Data model for site status response.
 * Contains site status attributes and metadata.
 *
 * @param attributes The site status attributes
 * @param id The identifier of the data object
 * @param type The type of the data object
 */
@JsonClass(generateAdapter = true)
data class SiteStatusData(

    val attributes: SiteStatusAttributes?,

    val id: String?,

    val type: String?
)

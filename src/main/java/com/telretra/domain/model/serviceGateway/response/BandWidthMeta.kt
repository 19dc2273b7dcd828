/*
 * Wraps the optional pagination block of a bandwidth response.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BandWidthMeta(
  val pagination: BandWidthPagination?
)

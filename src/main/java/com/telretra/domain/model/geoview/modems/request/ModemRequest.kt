/*
 * Request body carrying a parent account number and a router identifier.
 */
package com.telretra.domain.model.geoview.modems.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ModemRequest(
    val parentAccount: Int,
    val router_id: String,
)

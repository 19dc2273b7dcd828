/*
 * Carries a parent account number and a query string as a request body.
 */
package com.telretra.domain.model.geoview.celltower.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CellTowerRequest(
    val parentAccount: Int,
    val queryString:String
)

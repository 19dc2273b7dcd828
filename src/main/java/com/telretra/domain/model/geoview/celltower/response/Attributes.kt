/*
 * Holds one cell tower's attributes, all nullable; @get:JvmName gives Java callers getCellId and
 * getServiceType instead of the snake_case getters.
 */
package com.telretra.domain.model.geoview.celltower.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attributes(
    val accuracy: String?,
    @get:JvmName("getCellId") val cell_id: String?,
    val created_at: String?,
    val latitude: Double?,
    val longitude: Double?,
    val radio_type: String?,
    @get:JvmName("getServiceType") val service_type: String?,
    val updated_at: String?,
    val mcc: String?,
    val mnc: String?,
    val tac: String?,
    val lac: String?
)

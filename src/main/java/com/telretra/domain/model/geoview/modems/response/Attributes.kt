/*
 * Holds seventeen cell, carrier and router attributes, each nullable so any of them may be absent.
 * Four getters get camelCase JVM names, and the rest keep names derived from their snake_case
 * properties.
 */
package com.telretra.domain.model.geoview.modems.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attributes(
    val account_id: Int?,
    @get:JvmName("getCarrierName") val carrier_name: String?,
    val cell_id: String?,
    val cell_tower_id: Int?,
    val created_at: String?,
    @get:JvmName("getDistanceFromTower") val distance_from_tower: Double?,
    @get:JvmName("getNetDeviceName") val net_device_name: String?,
    val rfband: String?,
    val router_id: Int?,
    val service_type: String?,
    @get:JvmName("getSimSlot") val sim_slot: String?,
    val tenant_id: String?,
    val updated_at: String?,
    val lac:Int?,
    val mcc:Int?,
    val mnc:Int?,
    val tac:Int?
)

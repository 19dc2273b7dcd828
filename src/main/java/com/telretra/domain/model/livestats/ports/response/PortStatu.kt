/*
 * Describes one port's configuration, link state, incoming and outgoing counters, VLAN and PoE
 * readings; every field is nullable, PoE fields default to null, and the rest default to empty
 * strings, false, zero or default objects.
 */
package com.telretra.domain.model.livestats.ports.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PortStatu(
    val config: String? = "",
    val enabled: Boolean? = false,
    val incoming: Incoming? = Incoming(),
    val link: String? = "",
    val link_speed: String? = "",
    val outgoing: Outgoing? = Outgoing(),
    val port: Int? = 0,
    val port_name: String? = "",
    val vlan: Vlan? = Vlan(),
    val poe_current: Double? = null,
    val poe_power: String? = null,
    val poe_voltage: Double? = null
)

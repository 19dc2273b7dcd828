package com.telretra.domain.model.livestats.ports.response

import com.squareup.moshi.JsonClass

/**
 * Missing lists default to empty; an explicit JSON null stays null.
 */
@JsonClass(generateAdapter = true)
data class Vlan (
     val untagged: List<Int>? = ArrayList(), // []
     val tagged: List<Int>? = ArrayList() // []
 )

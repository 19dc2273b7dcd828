/*
 * Moshi adapter that reads a JSON string into a BigInteger and writes it back as its decimal
 * string.
 */
package com.telretra.mobile.network_module.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.math.BigInteger

object BigIntegerAdapter {
    @FromJson
    fun fromJson(string: String) = BigInteger(string)

    @ToJson
    fun toJson(value: BigInteger) = value.toString()
}

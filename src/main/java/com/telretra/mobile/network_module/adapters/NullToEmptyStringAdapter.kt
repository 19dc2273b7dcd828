/*
 * Moshi adapter that turns a JSON null into an empty String after consuming the null token; any
 * other token is read with nextString.
 */
package com.telretra.mobile.network_module.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

object NullToEmptyStringAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): String {
        return when (reader.peek()) {
            JsonReader.Token.NULL -> reader.nextNull<Unit>().run { "" }
            else -> reader.nextString()
        }
    }
}

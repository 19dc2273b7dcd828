/*
 * Maps InterfaceAttributes to and from a flat JSON object of four string fields. A single String
 * adapter, fetched once from Moshi in the constructor, handles every field in both directions.
 * toJson writes the keys in declaration order. fromJson starts each field at null, fills those it
 * sees and skips the rest.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class InterfaceAttributesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InterfaceAttributes>() {
    /**
     * selectName matches against these names and returns their position, from 0 for timestamp
     * through 3 for operstate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "name", "vrf",
        "operstate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "timestamp")

    override fun toJson(writer: JsonWriter, value: InterfaceAttributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value.timestamp)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("vrf")
        nullableStringAdapter.toJson(writer, value.vrf)
        writer.name("operstate")
        nullableStringAdapter.toJson(writer, value.operstate)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): InterfaceAttributes {
        var timestamp: String? = null
        var name: String? = null
        var vrf: String? = null
        var operstate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timestamp = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> vrf = nullableStringAdapter.fromJson(reader)
                3 -> operstate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InterfaceAttributes(
            timestamp = timestamp,
            name = name,
            vrf = vrf,
            operstate = operstate
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(InterfaceAttributes)"
}

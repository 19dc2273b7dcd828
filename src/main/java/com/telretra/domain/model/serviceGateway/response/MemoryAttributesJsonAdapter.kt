/*
 * Reads and writes MemoryAttributes as a JSON object with the keys "timestamp", "available" and
 * "total". fromJson matches each key against the options table and dispatches it to a string or
 * long adapter, then assembles the object once the closing brace is read. toJson writes all three
 * keys in that fixed order, null fields included.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MemoryAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemoryAttributes>() {
    /**
     * Indices 0, 1 and 2 follow this key order and must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "available", "total")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "timestamp"
    )

    /**
     * javaObjectType requests the boxed java.lang.Long rather than primitive long, so the
     * adapter's type matches the nullable Long? fields. This single adapter reads and writes both
     * "available" and "total".
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "available"
    )

    /**
     * 38 is the exact length of the result: 21 prefix characters, 16 for "MemoryAttributes" and
     * one for the parenthesis.
     */
    override fun toString(): String = StringBuilder(38)
        .append("GeneratedJsonAdapter(").append("MemoryAttributes").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): MemoryAttributes {
        var timestamp: String? = null
        var available: Long? = null
        var total: Long? = null
        reader.beginObject()
        // Any key missing from the input stays null, and a repeated key overwrites the earlier
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> timestamp = stringAdapter.fromJson(reader)
                1 -> available = longAdapter.fromJson(reader)
                2 -> total = longAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MemoryAttributes(
            timestamp = timestamp,
            available = available,
            total = total,
        )
    }

    override fun toJson(writer: JsonWriter, value: MemoryAttributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("available")
        longAdapter.toJson(writer, value.available)
        writer.name("total")
        longAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}

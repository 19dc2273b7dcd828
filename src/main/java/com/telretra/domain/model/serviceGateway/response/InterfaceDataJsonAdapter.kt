/*
 * Converts InterfaceData to and from JSON objects keyed "type", "id" and "attributes". Strings go
 * through one shared String adapter, and the attributes object goes to a nested
 * InterfaceAttributes adapter, so reading a record walks down into that object before returning
 * here. Both adapters are looked up once in the constructor, and an instance keeps no state
 * between calls.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class InterfaceDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InterfaceData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "attributes")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    private val nullableInterfaceAttributesAdapter: JsonAdapter<InterfaceAttributes?> =
        moshi.adapter(InterfaceAttributes::class.java, emptySet(), "attributes")

    override fun toJson(writer: JsonWriter, value: InterfaceData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("attributes")
        nullableInterfaceAttributesAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): InterfaceData {
        var type: String? = null
        var id: String? = null
        var attributes: InterfaceAttributes? = null
        reader.beginObject()
        // Keys may arrive in any order. An absent key leaves its local at null, and a repeated key
        // keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> attributes = nullableInterfaceAttributesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject needs every member to have been consumed, and the loop ensures this by reading
        // or skipping each one.
        reader.endObject()
        return InterfaceData(
            type = type,
            id = id,
            attributes = attributes
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(InterfaceData)"
}

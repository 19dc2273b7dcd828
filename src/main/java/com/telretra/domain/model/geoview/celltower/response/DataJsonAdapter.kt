/*
 * Reads and writes a single Data object as JSON with the keys attributes, id and type. The
 * attributes value goes to an adapter for Attributes, and both strings go to one shared string
 * adapter. Parsing keeps the last value seen for a repeated key and leaves absent keys null, while
 * writing emits all three names in that order.
 */
package com.telretra.domain.model.geoview.celltower.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id",
            "type")

    private val attributesAdapter: JsonAdapter<Attributes?> =
            moshi.adapter(Attributes::class.java, emptySet(), "attributes")

    /**
     * This one adapter serves both id and type, since both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * The capacity of 26 is the exact length of GeneratedJsonAdapter(Data), counted as 21 + 4 + 1.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }

    override fun fromJson(reader: JsonReader): Data {
        var attributes: Attributes? = null
        var id: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attributes = attributesAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Data(
            attributes = attributes,
            id = id,
            type = type,
        )
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        // A null value only reaches this point when the adapter is used without nullSafe(), while
        // Data's own properties may still be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}

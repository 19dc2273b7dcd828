/*
 * Converts Data to and from a JSON object with keys attributes, id and type, nesting the
 * Attributes object through the adapter Moshi supplies for that class. fromJson reads the keys in
 * any order and builds Data after the closing brace, while writeData writes the three keys in a
 * fixed order. No key is required, so {} gives Data(null, null, null).
 */
package com.telretra.domain.model.geoview.modems.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id","type")
    /**
     * Resolved through moshi, so nested parsing goes to whichever Attributes adapter that Moshi
     * instance returns.
     */
    private val attributesAdapter: JsonAdapter<Attributes> = moshi.adapter(Attributes::class.java, emptySet(), "attributes")
    /**
     * Serves both id and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toJson(writer: JsonWriter, value: Data?) {
        writeData(writer, value)
    }

    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()
        var attributes: Attributes? = null
        var id: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> attributes = attributesAdapter.fromJson(reader)
                1 -> id =
                    stringAdapter.fromJson(reader)
                2 -> type =
                    stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Data(attributes, id, type)
    }

    fun writeData(writer: JsonWriter, data: Data?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        attributesAdapter.toJson(writer, data.attributes)
        writer.name("id")
        stringAdapter.toJson(writer, data.id)
        writer.name("type")
        stringAdapter.toJson(writer, data.type)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 26 is the exact length of the result.
        return StringBuilder(26).append("GeneratedJsonAdapter(").append("Data").append(')').toString()
    }
}

/*
 * Converts Data to and from a JSON object holding an attributes object and a type string. Writing
 * always emits attributes first, through the Attributes adapter that writes the two password
 * fields, and then type. Reading accepts the keys in any order and skips unknown keys. Both keys
 * must be present and non-null, or Moshi's data exceptions are thrown.
 */
package com.telretra.user_profile.network.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    /**
     * Positions 0 and 1 select the attributes and type branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("attributes", "type")

    private val attributesAdapter: JsonAdapter<Attributes> =
            moshi.adapter(Attributes::class.java, emptySet(), "attributes")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "type")

    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Data {
        var attributes: Attributes? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A nested failure, such as a missing newPassword inside attributes, is thrown
                // from this call before the outer checks run.
                0 -> attributes = attributesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                1 -> type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        reader.endObject()

        return Data(
                attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * 26 is the 21 prefix characters, plus 4 for Data, plus the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }
}

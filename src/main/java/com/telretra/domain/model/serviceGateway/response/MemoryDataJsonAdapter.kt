/*
 * Maps a JSON object with "attributes", "id" and "type" keys to MemoryData and back. fromJson
 * passes the nested "attributes" object to a MemoryAttributes adapter obtained from Moshi and
 * sends both string keys through one shared string adapter. It builds MemoryData after the closing
 * brace. toJson writes the three keys in the same order.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MemoryDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemoryData>() {
    /**
     * Key order fixes the indices used in fromJson: "attributes" is 0, "id" is 1 and "type" is 2,
     * so reorder the keys and the branches together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id", "type")

    private val attributesAdapter: JsonAdapter<MemoryAttributes?> = moshi.adapter(
        MemoryAttributes::class.java,
        emptySet(),
        "attributes"
    )

    /**
     * Shared by "id" and "type", even though it is requested under the name "id".
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun toString(): String = StringBuilder(32)
        .append("GeneratedJsonAdapter(").append("MemoryData").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): MemoryData {
        var attributes: MemoryAttributes? = null
        var id: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key loses both its name and its value, so the loop resumes
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> attributes = attributesAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MemoryData(
            attributes = attributes,
            id = id,
            type = type,
        )
    }

    override fun toJson(writer: JsonWriter, value: MemoryData?) {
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

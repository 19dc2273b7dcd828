/*
 * Reads and writes Data objects as JSON objects keyed "attributes", "id" and "type". The
 * attributes value goes to a Moshi adapter for Attributes, and both string fields share one String
 * adapter. Both adapters are fetched in the constructor and reused across calls, so one instance
 * can serve any number of conversions.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id", "type")

    private val nullableAttributesAdapter: JsonAdapter<Attributes?> =
        moshi.adapter(Attributes::class.java, emptySet(), "attributes")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            // A null top-level value is refused here; callers that want null output must wrap the
            // adapter with nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        nullableAttributesAdapter.toJson(writer, value.attributes)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Data {
        var attributes: Attributes? = null
        var id: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"id":"x","extra":[1,2],"type":null} yields 1, then -1 (name and array
            // skipped), then 2, giving Data(attributes = null, id = "x", type = null).
            when (reader.selectName(options)) {
                0 -> attributes = nullableAttributesAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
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
            type = type
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(Data)"
}

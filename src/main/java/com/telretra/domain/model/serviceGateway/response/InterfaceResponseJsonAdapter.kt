/*
 * Converts between a JSON object and InterfaceResponse using Moshi. fromJson walks the object's
 * keys once, hands the "data" value to a list adapter and the "meta" value to an InterfaceMeta
 * adapter, then builds the response. toJson writes the same two keys back through the same
 * adapters. Both field adapters are fetched from the Moshi instance once, at construction.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InterfaceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InterfaceResponse>() {
    /**
     * Key order sets the indices matched in fromJson: "data" is 0 and "meta" is 1. Reorder the keys and
     * the branches together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    /**
     * Asks for List<InterfaceData> as one parameterized type, so a JSON array is read element by
     * element as InterfaceData.
     */
    private val dataAdapter: JsonAdapter<List<InterfaceData>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            InterfaceData::class.java
        ),
        emptySet(),
        "data"
    )

    private val metaAdapter: JsonAdapter<InterfaceMeta?> =
        moshi.adapter(InterfaceMeta::class.java, emptySet(), "meta")

    /**
     * Capacity 39 is the exact length of the result: 21 prefix characters, 17 for
     * "InterfaceResponse" and the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(39)
        .append("GeneratedJsonAdapter(").append("InterfaceResponse").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): InterfaceResponse {
        // A key absent from the input leaves its field null, and a key seen twice keeps its last
        // value.
        var data: List<InterfaceData>? = null
        var meta: InterfaceMeta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the name, so both the name and the
                    // value are skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> data = dataAdapter.fromJson(reader)
                1 -> meta = metaAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return InterfaceResponse(
            data = data,
            meta = meta,
        )
    }

    override fun toJson(writer: JsonWriter, value: InterfaceResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }
}

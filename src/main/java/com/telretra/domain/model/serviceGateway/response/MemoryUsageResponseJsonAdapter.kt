/*
 * Parses a memory usage reply into MemoryUsageResponse and writes it back. fromJson routes "data"
 * to a list adapter that reads each element as MemoryData, routes "meta" to a MemoryMeta adapter
 * and skips other keys. Both adapters come from the Moshi instance passed in, so that instance
 * must be able to supply adapters for these types, or construction fails.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MemoryUsageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemoryUsageResponse>() {
    /**
     * "data" is index 0 and "meta" is index 1, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    /**
     * The parameterized List<MemoryData> type lets Moshi read a JSON array element by element as
     * MemoryData.
     */
    private val dataAdapter: JsonAdapter<List<MemoryData>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            MemoryData::class.java
        ),
        emptySet(),
        "data"
    )

    private val metaAdapter: JsonAdapter<MemoryMeta?> =
        moshi.adapter(MemoryMeta::class.java, emptySet(), "meta")

    /**
     * 41 is the exact length: 21 prefix characters, 19 for "MemoryUsageResponse" and one for the
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(41)
        .append("GeneratedJsonAdapter(").append("MemoryUsageResponse").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): MemoryUsageResponse {
        // Absent keys leave these null, and a duplicated key keeps the last value read.
        var data: List<MemoryData>? = null
        var meta: MemoryMeta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> data = dataAdapter.fromJson(reader)
                1 -> meta = metaAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MemoryUsageResponse(
            data = data,
            meta = meta,
        )
    }

    override fun toJson(writer: JsonWriter, value: MemoryUsageResponse?) {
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

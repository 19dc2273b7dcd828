/*
 * Maps Pagination to and from a JSON object with the integer keys count, limit and offset. A
 * single nullable Int adapter from Moshi is shared by all three fields. Reading collects the
 * values into locals, skips unknown keys and builds the object once the closing brace is consumed.
 * Writing emits all three names in a fixed order.
 */
package com.telretra.domain.model.geoview.modems.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaginationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Pagination>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "limit", "offset")
    /**
     * One adapter serves all three fields because they share a type; javaObjectType requests the
     * boxed Integer, matching the nullable fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(),
            "count",
        )

    override fun fromJson(reader: JsonReader): Pagination {
        var count: Int? = null
        var limit: Int? = null
        var offset: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The value must be an integral JSON number; something like 2.5 makes the int
                // adapter throw instead of rounding.
                0 -> count = nullableIntAdapter.fromJson(reader)
                1 -> limit = nullableIntAdapter.fromJson(reader)
                2 -> offset = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys stay null, so {"limit": 20} yields count = null, limit = 20 and offset =
        // null.
        return Pagination(
            count = count,
            limit = limit,
            offset = offset,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Pagination?,
    ) {
        // Only non-null values are accepted; use nullSafe() to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("offset")
        nullableIntAdapter.toJson(writer, value_.offset)
        writer.endObject()
    }

    /**
     * 32 is the exact length of GeneratedJsonAdapter(Pagination): 21 + 10 + 1.
     */
    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("Pagination").append(')')
        }
}

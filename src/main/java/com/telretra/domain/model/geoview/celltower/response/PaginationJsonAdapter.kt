/*
 * Reads and writes Pagination as JSON with the keys count, limit and offset, all through one
 * integer adapter. Absent keys are left null and unknown keys are skipped. toJson writes all three
 * names in that order.
 */
package com.telretra.domain.model.geoview.celltower.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PaginationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Pagination>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "limit",
            "offset")

    /**
     * javaObjectType picks the boxed Integer class, which matches the nullable Int? fields,
     * whereas the adapter for primitive int would not accept a JSON null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "count")

    /**
     * 32 is the length of GeneratedJsonAdapter(Pagination), counted as 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Pagination").append(')')
    }

    override fun fromJson(reader: JsonReader): Pagination {
        var count: Int? = null
        var limit: Int? = null
        var offset: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Values are read as Int, so a number with no exact Int value, such as 2.5, makes
                // reading fail instead of being rounded.
                0 -> count = integerAdapter.fromJson(reader)
                1 -> limit = integerAdapter.fromJson(reader)
                2 -> offset = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Pagination(
            count = count,
            limit = limit,
            offset = offset,
        )
    }

    override fun toJson(writer: JsonWriter, value: Pagination?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        integerAdapter.toJson(writer, value.count)
        writer.name("limit")
        integerAdapter.toJson(writer, value.limit)
        writer.name("offset")
        integerAdapter.toJson(writer, value.offset)
        writer.endObject()
    }
}

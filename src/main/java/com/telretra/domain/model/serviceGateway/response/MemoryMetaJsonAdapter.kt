/*
 * Converts MemoryMeta to and from a JSON object whose only recognised key is "pagination". Its
 * value is read and written by the Pagination adapter from Moshi, and any other key is skipped on
 * read.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MemoryMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemoryMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pagination")

    private val paginationAdapter: JsonAdapter<Pagination?> =
        moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    /**
     * Capacity 32 equals 21 prefix characters plus 10 for "MemoryMeta" plus the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(32)
        .append("GeneratedJsonAdapter(").append("MemoryMeta").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): MemoryMeta {
        // Stays null when the input object has no "pagination" key, including an empty object {}.
        var pagination: Pagination? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> pagination = paginationAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MemoryMeta(
            pagination = pagination,
        )
    }

    override fun toJson(writer: JsonWriter, value: MemoryMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // "pagination" is always written, even when the field is null, in which case null is
        // passed to its adapter.
        writer.beginObject()
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        writer.endObject()
    }
}

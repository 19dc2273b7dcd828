/*
 * Converts Pagination to and from a JSON object with "before" and "after" members, using one
 * String adapter obtained from the supplied Moshi instance for both. fromJson reads the object in
 * one pass and ignores other keys, and toJson writes both names in a fixed order.
 */
package com.telretra.domain.model.serviceGateway.response.cpuUsage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaginationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Pagination>() {
    /**
     * Index 0 is "before" and index 1 is "after", and these must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("before", "after")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "before")

    override fun fromJson(reader: JsonReader): Pagination {
        var before: String? = null
        var after: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A missing key leaves its variable null, and a repeated key is overwritten, so the
            // last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> before = nullableStringAdapter.fromJson(reader)
                1 -> after = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Pagination(
            before = before,
            after = after
        )
    }

    override fun toJson(writer: JsonWriter, value: Pagination?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("before")
        nullableStringAdapter.toJson(writer, value.before)
        writer.name("after")
        nullableStringAdapter.toJson(writer, value.after)
        writer.endObject()
    }

    /**
     * A capacity of 32 is 21 characters of prefix, 10 for "Pagination" and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Pagination").append(')')
    }
}

/*
 * Converts InterfacePagination to and from a JSON object with "before" and "after" string fields,
 * using a single String adapter for both. fromJson fills a field only when its key appears, so
 * {"after":"abc"} reads as InterfacePagination(before = null, after = "abc").
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class InterfacePaginationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InterfacePagination>() {
    /**
     * Index 0 is before and index 1 is after, and the branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("before", "after")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "before")

    override fun toJson(writer: JsonWriter, value: InterfacePagination?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in a fixed order, before then after, each followed by its value from
        // the String adapter.
        writer.name("before")
        nullableStringAdapter.toJson(writer, value.before)
        writer.name("after")
        nullableStringAdapter.toJson(writer, value.after)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): InterfacePagination {
        var before: String? = null
        var after: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> before = nullableStringAdapter.fromJson(reader)
                1 -> after = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InterfacePagination(
            before = before,
            after = after
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(InterfacePagination)"
}

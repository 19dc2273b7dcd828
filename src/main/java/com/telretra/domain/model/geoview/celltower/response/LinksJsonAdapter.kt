/*
 * Reads and writes the Links object as JSON with the keys first, last, next and prev, all through
 * one string adapter. Missing keys stay null, unknown keys are skipped, and a repeated key keeps
 * its last value. toJson writes the four names in a fixed order.
 */
package com.telretra.domain.model.geoview.celltower.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Links>() {
    /**
     * The position of each name is the index that selectName returns, which matches branches 0 to
     * 3 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first", "last", "next",
            "prev")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "first")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Links").append(')')
    }

    override fun fromJson(reader: JsonReader): Links {
        var first: String? = null
        var last: String? = null
        var next: String? = null
        var prev: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 when the name is not among the options, and skipping both the
            // name and its value leaves the reader at the next key.
            when (reader.selectName(options)) {
                0 -> first = stringAdapter.fromJson(reader)
                1 -> last = stringAdapter.fromJson(reader)
                2 -> next = stringAdapter.fromJson(reader)
                3 -> prev = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Links(
            first = first,
            last = last,
            next = next,
            prev = prev,
        )
    }

    override fun toJson(writer: JsonWriter, value: Links?) {
        // A null Links has to be handled by wrapping this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first")
        stringAdapter.toJson(writer, value.first)
        writer.name("last")
        stringAdapter.toJson(writer, value.last)
        writer.name("next")
        stringAdapter.toJson(writer, value.next)
        writer.name("prev")
        stringAdapter.toJson(writer, value.prev)
        writer.endObject()
    }
}

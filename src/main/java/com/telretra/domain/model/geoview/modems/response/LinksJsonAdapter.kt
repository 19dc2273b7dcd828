/*
 * Converts Links to and from a JSON object with keys first, last, next and prev, all of them
 * optional strings. fromJson fills one local per key and builds Links after the closing brace, so
 * {"next":"n"} gives Links(null, null, "n", null). writeLinks emits all four keys in that fixed
 * order.
 */
package com.telretra.domain.model.geoview.modems.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Links>() {

    /**
     * Option indexes 0 to 3 map to first, last, next and prev in the when below, so the two lists
     * must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first","last","next","prev")
    /**
     * One String adapter reads and writes all four keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "first")


    override fun toJson(writer: JsonWriter, value: Links?) {
        writeLinks(writer, value)
    }

    override fun fromJson(reader: JsonReader): Links {
        reader.beginObject()
        var first: String? = null
        var last: String? = null
        var next: String? = null
        var prev: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> first =
                    stringAdapter.fromJson(reader)
                1 -> last =
                    stringAdapter.fromJson(reader)
                // A repeated key overwrites the earlier value.
                2 -> next =
                    stringAdapter.fromJson(reader)
                3 -> prev =
                    stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Links(first, last, next, prev)
    }

    fun writeLinks(writer: JsonWriter, links: Links?) {
        if (links == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first")
        stringAdapter.toJson(writer, links.first)
        writer.name("last")
        stringAdapter.toJson(writer, links.last)
        writer.name("next")
        stringAdapter.toJson(writer, links.next)
        writer.name("prev")
        stringAdapter.toJson(writer, links.prev)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 27 is exactly the length of "GeneratedJsonAdapter(Links)".
        return StringBuilder(27).append("GeneratedJsonAdapter(").append("Links").append(')').toString()
    }
}

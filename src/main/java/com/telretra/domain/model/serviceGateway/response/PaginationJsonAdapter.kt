/*
 * Reads and writes Pagination as a JSON object with the string keys before and after, using one
 * String? adapter for both. Missing keys leave null, any other key is skipped together with its
 * value, and a repeated key keeps its last value. toJson always emits both keys and throws on a
 * null Pagination.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaginationJsonAdapter(moshi: Moshi) : JsonAdapter<Pagination>() {
    /**
     * Indices from selectName follow this order: 0 for before, 1 for after, and -1 for anything
     * else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("before", "after")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "before")

    override fun toString(): String = "GeneratedJsonAdapter(Pagination)"

    override fun fromJson(reader: JsonReader): Pagination {
        var before: String? = null
        var after: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> before = this.stringAdapter.fromJson(reader)
                1 -> after = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be consumed so the loop resumes at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Pagination(before, after)
    }

    override fun toJson(writer: JsonWriter, value: Pagination?) {
        if (value == null) {
            // Callers holding a nullable Pagination need the nullSafe wrapper named in the
            // message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("before")
            this.stringAdapter.toJson(writer, value.before)
            writer.name("after")
            this.stringAdapter.toJson(writer, value.after)
            writer.endObject()
        }
    }
}

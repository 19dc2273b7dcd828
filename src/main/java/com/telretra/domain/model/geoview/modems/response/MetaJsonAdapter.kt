/*
 * Converts Meta to and from a JSON object whose only known key is pagination, handing the nested
 * value to the Pagination adapter that Moshi supplies. Reading keeps the value in a local, skips
 * any other key and builds Meta only after the object closes. Writing names the key and then
 * delegates, so how a null pagination is written depends on that adapter and on the writer.
 */
package com.telretra.domain.model.geoview.modems.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MetaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Meta>() {
    /**
     * selectName returns the position in this list, so index 0 must stay pagination to match the
     * branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pagination")
    private val paginationAdapter: JsonAdapter<Pagination?> =
        moshi.adapter<Pagination?>(
            Pagination::class.java,
            emptySet(),
            "pagination",
        )

    override fun fromJson(reader: JsonReader): Meta {
        var pagination: Pagination? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key not listed gives -1; if pagination appears twice, the later value overwrites
            // the earlier one.
            when (reader.selectName(options)) {
                0 -> pagination = paginationAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole value, nested objects and arrays included, so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Meta(
            pagination = pagination,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Meta?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)
        writer.endObject()
    }

    /**
     * The capacity 26 is the exact length of GeneratedJsonAdapter(Meta): 21 characters of prefix,
     * 4 for Meta and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(26) {
            append("GeneratedJsonAdapter(").append("Meta").append(')')
        }
}

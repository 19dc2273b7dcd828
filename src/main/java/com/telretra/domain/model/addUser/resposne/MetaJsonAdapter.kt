/*
 * Converts Meta to and from a JSON object with a single count key, using a boxed Int adapter from
 * Moshi. Because count declares no default, fromJson needs no mask or reflection and builds Meta
 * directly. toJson rejects null and writes count.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MetaJsonAdapter constructor(moshi: Moshi): JsonAdapter<Meta>() {

    private val options: JsonReader.Options = JsonReader.Options.of("count")
    /**
     * javaObjectType gives the boxed Integer class, because count is nullable and cannot use the
     * primitive int.
     */
    private val countAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "count")

    override fun toString(): String {
        // 26 is 21 for the prefix, 4 for Meta and 1 for the parenthesis.
        return StringBuilder(26).apply {
            append("GeneratedJsonAdapter(").append("Meta").append(')')
        }.toString()
    }

    override
    fun fromJson(reader: JsonReader): Meta {
        var count: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = countAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing count and an explicit null both end up as null here.
        return Meta(
            count
        )
    }

    fun writeValue(
        writer: JsonWriter,
        meta: Meta?
    ) {
        if (meta == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("count")
            countAdapter.toJson(writer, meta.getCount())
            writer.endObject()
        }
    }

    override fun toJson(writer: JsonWriter, value: Meta?) {
        writeValue(writer, value)
    }
}

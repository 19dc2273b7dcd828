/*
 * Reads and writes Source as a JSON object with a single optional key, pointer. A missing key or
 * JSON null gives a null pointer, and other keys are skipped. writeJson writes the pointer field
 * for a non-null Source and refuses a null one.
 */
package com.telretra.data.responsemodels.errorrresponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class SourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Source>() {
    /**
     * selectName returns 0 for pointer and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pointer")

    private val pointerAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "pointer"
    )
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Source?) {
        writeJson(writer, value)
    }

    override fun fromJson(reader: JsonReader): Source {
        var pointer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If pointer appears more than once, the last value is kept.
                    pointer = pointerAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unmatched name stays unconsumed, so it and its value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Source(pointer = pointer)
    }

    @Throws(IOException::class)
    fun writeJson(writer: JsonWriter, source: Source?) {
        if (source == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pointer")
        pointerAdapter.toJson(writer, source.pointer)
        writer.endObject()
    }

    override fun toString(): String {
        // 28 = 21 + 6 + 1 characters.
        return StringBuilder(28).append("GeneratedJsonAdapter(").append("Source").append(')')
            .toString()
    }
}

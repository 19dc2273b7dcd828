/*
 * Reads and writes the Error model, an object with detail, source, status and title, all nullable.
 * Each key maps to an option index and is read with a matching Moshi adapter; the nested source
 * goes through the adapter Moshi supplies for Source. None of the properties has a default, so
 * missing keys simply stay null and the constructor is called directly, with no presence tracking.
 */
package com.telretra.user_profile.network.models.error_response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {
    private val options: JsonReader.Options = JsonReader.Options.of("detail", "source", "status", "title")

    /**
     * Reused for both detail and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "detail")

    private val nullableSourceAdapter: JsonAdapter<Source?> = moshi.adapter(Source::class.java, emptySet(), "source")

    /**
     * Uses the boxed Int type so the adapter can yield null for a JSON null status.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    public override fun toJson(writer: JsonWriter, value_: Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("detail")
            this.nullableStringAdapter.toJson(writer, value_.detail)
            writer.name("source")
            this.nullableSourceAdapter.toJson(writer, value_.source)
            writer.name("status")
            this.nullableIntAdapter.toJson(writer, value_.status)
            writer.name("title")
            this.nullableStringAdapter.toJson(writer, value_.title)
            writer.endObject()
            return
        }
    }

    public override fun fromJson(reader: JsonReader): Error {
        reader.beginObject()
        var detail: String? = null
        var source: Source? = null
        var status: Int? = null
        var title: String? = null
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            // Keys outside the four options are skipped together with their values; a key seen
            // twice keeps its last value.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else if (index == 0) {
                detail = this.nullableStringAdapter.fromJson(reader)
            } else if (index == 1) {
                source = this.nullableSourceAdapter.fromJson(reader)
            } else if (index == 2) {
                status = this.nullableIntAdapter.fromJson(reader)
            } else {
                if (index == 3) {
                    title = this.nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Any key absent from the input arrives here as null, so an empty object gives an Error
        // with every field null.
        return Error(detail, source, status, title)
    }

    public override fun toString(): String {
        val sb = StringBuilder(27 )
        sb.append("GeneratedJsonAdapter(")
        sb.append("Error")
        sb.append(')')
        return sb.toString()
    }
}

/*
 * Converts the Source model to and from a JSON object with a single pointer key, whose value can
 * be of any JSON type. Unknown keys are skipped, and a missing pointer leaves it null.
 */
package com.telretra.user_profile.network.models.error_response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SourceJsonAdapter(moshi: Moshi) : JsonAdapter<Source>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pointer")

    /**
     * Moshi's adapter for Any reads a JSON value as a map, list, string, Double, boolean or null,
     * and on writing picks the format from the value's runtime type.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "pointer")

    public override fun toJson(writer: JsonWriter, value_: Source?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("pointer")
            this.nullableAnyAdapter.toJson(writer, value_.pointer)
            writer.endObject()
            return
        }
    }

    public override fun fromJson(reader: JsonReader): Source {
        reader.beginObject()
        var pointer: Any? = null
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                if (index == 0) {
                    // If pointer appears more than once, the last value wins.
                    pointer = this.nullableAnyAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return Source(pointer)
    }

    public override fun toString(): String {
        val sb = StringBuilder(28 )
        sb.append("GeneratedJsonAdapter(")
        sb.append("Source")
        sb.append(')')
        return sb.toString()
    }
}

/*
 * Reads and writes Meta as a JSON object with a single lastModifiedDate string key, using a String
 * adapter obtained from Moshi in the constructor. Unknown keys are skipped on read, and a missing
 * key leaves the date null.
 */
package com.telretra.domain.model.getTenant.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lastModifiedDate")

    private val lastModifiedDateAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "lastModifiedDate")

    override fun toJson(writer: JsonWriter, value: Meta?) {
        return writeMeta(writer, value)
    }

    override fun fromJson(reader: JsonReader): Meta? {
        reader.beginObject()
        var lastModifiedDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lastModifiedDate = lastModifiedDateAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Meta(lastModifiedDate)
    }

    fun writeMeta(writer: JsonWriter, meta: Meta?) {
        // Throws instead of writing a JSON null; callers that want null output must wrap the
        // adapter with nullSafe().
        if (meta == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lastModifiedDate")

        // The date goes to the string adapter even when it is null; no null check happens at this
        // step.
        lastModifiedDateAdapter.toJson(writer, meta.lastModifiedDate)
        writer.endObject()
    }


    override fun toString(): String {
        val capacity = 26
        return StringBuilder(capacity)
            .append("GeneratedJsonAdapter(")
            .append("Meta")
            .append(')')
            .toString()
    }
}

/*
 * Serializes ChangePasswordRequest as a one-key JSON object and hands the data value to the Moshi
 * adapter for Data. Reading skips any other key and rejects an explicit null for data. It also
 * fails after the object closes if data never appeared.
 */
package com.telretra.user_profile.network.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePasswordRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePasswordRequest>() {
    private val options: JsonReader.Options = JsonReader.Options
            .of("data")

    /**
     * Looked up once at construction, so the Moshi lookup for Data happens per adapter instance
     * and not per call.
     */
    private val dataAdapter: JsonAdapter<Data> =
            moshi.adapter(Data::class.java, emptySet(), "data")

    override fun toJson(writer: JsonWriter, value: ChangePasswordRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChangePasswordRequest {
        var data: Data? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The first argument names the Kotlin property and the second the JSON key; both
                // go into the thrown exception's message.
                0 -> data = dataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()

        return ChangePasswordRequest(
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * 43 is the exact length: 21 for the prefix, 21 for ChangePasswordRequest and one for the
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChangePasswordRequest")
                .append(')')
    }
}

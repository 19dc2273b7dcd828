/*
 * Converts CreateSubAccountResponse to and from JSON, reading the "success" boolean itself and
 * handing the nested "data" object to the Data adapter that the Moshi instance supplies. Both
 * locals are filled in one pass and combined after endObject.
 */
package com.telretra.domain.model.subaccount.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateSubAccountResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateSubAccountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success", "data")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    /**
     * The lookup happens once, at construction, so a Moshi instance that cannot provide a Data
     * adapter fails here rather than on the first read.
     */
    private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CreateSubAccountResponse {
        var success: Boolean? = null
        var `data`: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> success = nullableBooleanAdapter.fromJson(reader)
                1 -> `data`= nullableDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For the input {"success":true} alone, data stays null and the result is
        // CreateSubAccountResponse(true, null).
        return CreateSubAccountResponse(
            success = success,
            data = `data`
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateSubAccountResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value.success)
        writer.name("data")
        nullableDataAdapter.toJson(writer, value.`data`)
        writer.endObject()
    }

    /**
     * 46 is 21 for the prefix, 24 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CreateSubAccountResponse").append(')')
    }
}

/*
 * Converts between JSON objects and EditSubAccountResponse values, handling the keys success and
 * data. fromJson walks the object once, routing success to the Boolean adapter and data to
 * whatever adapter Moshi supplies for ResponseData, and builds the result only after endObject.
 * toJson writes success and then data.
 */
package com.telretra.domain.model.subaccount.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

/**
 * Generated JSON adapter for [EditSubAccountResponse].
 * This class knows how to serialize/deserialize [EditSubAccountResponse] objects.
 */
class EditSubAccountResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditSubAccountResponse>() {
    
    private val options = JsonReader.Options.of("success", "data")
    
    private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "success"
    )
    
    private val dataAdapter: JsonAdapter<ResponseData?> = moshi.adapter(
        ResponseData::class.java, emptySet(), "data"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): EditSubAccountResponse {
        // Both fields start null, so a key absent from the object leaves that property null
        // instead of failing.
        var success: Boolean? = null
        var data: ResponseData? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = successAdapter.fromJson(reader)
                1 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Extra top-level keys are skipped, name and value together, so parsing
                    // carries on with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EditSubAccountResponse(success, data)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: EditSubAccountResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("success")
        successAdapter.toJson(writer, value.success)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 44 is the exact length: 21 characters of prefix, 22 for EditSubAccountResponse and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("EditSubAccountResponse").append(')')
    }
}
